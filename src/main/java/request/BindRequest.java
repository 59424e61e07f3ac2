package request;

import account.AccountManager;
import app.qrcode.gateway.GatewayConstants;
import picker.model.UserPickerItem;
import support.ApiSigner;

/**
 * Lists the user's ride-code cards (QrCardService.list).
 */
public final class BindRequest {

    private BindRequest() {
    }

    public static void execute(String userId, String token, AccountManager.ResultCallback callback) {
        UserPickerItem request = new UserPickerItem();
        request.setUserId(userId);
        request.setMethod(GatewayConstants.QR_CARD_LIST);
        request.version = GatewayConstants.API_VERSION;
        request.token = token;
        GatewayCall.post(ApiSigner.signUserRequest(request), callback);
    }
}
