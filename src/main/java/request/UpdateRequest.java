package request;

import account.AccountManager;
import app.qrcode.gateway.GatewayConstants;
import picker.model.EmptyPickerItem;
import support.ApiSigner;

/**
 * Asks the gateway for the scrolling messages (OperateService.scrollMessage).
 */
public final class UpdateRequest {

    private UpdateRequest() {
    }

    public static void execute(String userId, String token, AccountManager.ResultCallback callback) {
        EmptyPickerItem request = new EmptyPickerItem();
        request.setUserId(userId);
        request.setMethod(GatewayConstants.SCROLL_MESSAGE);
        request.version = GatewayConstants.API_VERSION;
        request.token = token;
        GatewayCall.post(ApiSigner.signSimpleRequest(request), callback);
    }
}
