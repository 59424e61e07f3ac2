package request;

import account.AccountManager;
import app.qrcode.gateway.GatewayConstants;
import picker.model.PickerItem;
import support.ApiSigner;

/**
 * Asks the gateway for the user's current ride code (QrCardService.refreshCode).
 */
public final class AuthorizeRequest {

    private AuthorizeRequest() {
    }

    public static void execute(String cardNo, String userId, String token, AccountManager.ResultCallback callback) {
        PickerItem request = new PickerItem();
        request.setLabel(cardNo);
        request.setUserId(userId);
        request.setMethod(GatewayConstants.QR_CARD_REFRESH_CODE);
        request.version = GatewayConstants.API_VERSION;
        request.token = token;
        GatewayCall.post(ApiSigner.signCardRequest(request), callback);
    }
}
