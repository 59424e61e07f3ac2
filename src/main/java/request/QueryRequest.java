package request;

import account.AccountManager;
import app.qrcode.gateway.GatewayConstants;
import picker.model.PickerItem;
import support.ApiSigner;

/**
 * Sets the user's payment channel (GateWayFadeService.setUserPaymentChannel).
 */
public final class QueryRequest {

    private QueryRequest() {
    }

    public static void execute(String userId, String cardNo, Integer channel, String token, AccountManager.ResultCallback callback) {
        PickerItem request = new PickerItem();
        request.setLabel(cardNo);
        request.setUserId(userId);
        request.setPaymentChannel(channel == null ? 0 : channel);
        request.setMethod(GatewayConstants.SET_PAYMENT_CHANNEL);
        request.version = GatewayConstants.API_VERSION;
        request.token = token;
        GatewayCall.post(ApiSigner.signCardRequest(request), callback);
    }
}
