/*
 * Static entry point for authentication: launchAuth opens AuthNewActivity with the token under the
 * extra key "token", and setListener keeps a single process-wide AuthInterceptor in a static
 * field, replacing any earlier one.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Objects;

public class AuthNavigator {
    public static AuthInterceptor listener;

    public static void setListener(final AuthInterceptor listener) {
        AuthNavigator.listener = listener;
    }

    public static void launchAuth(final String token, Context context) {
        // A null context fails here with a NullPointerException carrying this message, while a
        // null token is still passed along.
        Objects.requireNonNull(context, "context is null");

        Intent intent = new Intent(context, AuthNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public interface AuthInterceptor {
        boolean shouldIntercept();
    }
}
