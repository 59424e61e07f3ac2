package request;

import account.AccountManager;
import app.qrcode.gateway.GatewayConstants;
import picker.model.PickerItem;
import support.ApiSigner;

/**
 * Asks the gateway for the offer shown with the ride code (OperateService.qrCodeRecommend).
 */
public final class RefreshRequest {

    private RefreshRequest() {
    }

    public static void execute(String userId, String cardNo, String token, AccountManager.ResultCallback callback) {
        PickerItem request = new PickerItem();
        request.setLabel(cardNo);
        request.setUserId(userId);
        request.setMethod(GatewayConstants.QR_CODE_RECOMMEND);
        request.version = GatewayConstants.API_VERSION;
        request.token = token;
        GatewayCall.post(ApiSigner.signCardRequest(request), callback);
    }
}
