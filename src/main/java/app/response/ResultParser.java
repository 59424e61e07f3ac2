/*
 * Reduces an HTTP response to a Boolean that is true only when the top-level "result" field equals
 * "0000". A null response or body, unparsable JSON or any other result value yields false.
 */
package app.response;

import app.net.parser.ResponseParser;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class ResultParser extends ResponseParser<Boolean>{

    @Override
    public Boolean parseResponse(Response response, int retry) throws Exception {
        boolean success = false;
        if (response == null || response.body() == null) {
            return false;
        }
        final String json = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing "result" gives "" from optString, which fails the comparison and leaves
            // false.
            String result = jsonObject.optString("result");
            if (result != null && result.equals("0000")) {
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return success;
    }
}
