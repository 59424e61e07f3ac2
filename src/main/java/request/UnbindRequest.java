package request;

import account.AccountManager;
import app.qrcode.gateway.GatewayConstants;
import picker.model.PickerItem;
import support.ApiSigner;

/**
 * Asks the gateway for the user's payment channels (GateWayFadeService.queryUserPaymentChannel).
 */
public final class UnbindRequest {

    private UnbindRequest() {
    }

    public static void execute(String userId, String cardNo, String token, AccountManager.ResultCallback callback) {
        PickerItem request = new PickerItem();
        request.setLabel(cardNo);
        request.setUserId(userId);
        request.setMethod(GatewayConstants.QUERY_PAYMENT_CHANNEL);
        request.version = GatewayConstants.API_VERSION;
        request.token = token;
        GatewayCall.post(ApiSigner.signCardRequest(request), callback);
    }
}
