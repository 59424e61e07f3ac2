package com.torratix.hybridengine.jsbridge;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView that carries calls between the page and the app. The page calls a handler registered
 * by name (registerHandler); the app calls the page's handlers (callHandler). Messages queued in
 * the page are fetched through the ddjsscheme:// return URLs that BridgeWebViewClient catches.
 * It also keeps the URL the screen treats as current (setLoadUrl), and hands the whitelist and
 * the open-in-new-page flag on to its client.
 */
public class BridgeWebView extends WebView {

    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private List<Message> startupMessage = new ArrayList<>();
    private long uniqueId = 0;
    private String loadUrl = "";
    private BridgeWebViewClient bridgeWebViewClient;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        bridgeWebViewClient = new BridgeWebViewClient(this);
        setWebViewClient(bridgeWebViewClient);
    }

    public List<Message> getStartupMessage() {
        return startupMessage;
    }

    public void setStartupMessage(List<Message> startupMessage) {
        this.startupMessage = startupMessage;
    }

    public String getLoadUrl() {
        return loadUrl;
    }

    /** Records the URL the screen treats as current; loading it is up to the caller. */
    public void setLoadUrl(String loadUrl) {
        this.loadUrl = loadUrl;
    }

    public void setWhiteUrls(ArrayList urls) {
        bridgeWebViewClient.setWhiteUrls(urls);
    }

    public void setOpenNew(boolean openNew, String url) {
        bridgeWebViewClient.setOpenNew(openNew, url);
    }

    /** Handles the page's calls to a name no handler is registered for. */
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        if (handlerName != null) {
            messageHandlers.remove(handlerName);
        }
    }

    /** Calls a handler the page registered. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        doSend(handlerName, data, callBack);
    }

    public void send(String data) {
        send(data, null);
    }

    public void send(String data, CallBackFunction responseCallback) {
        doSend(null, data, responseCallback);
    }

    /** An answer from the page for a return URL: hands it to the callback that waits for it. */
    public void handlerReturnData(String url) {
        String functionName = BridgeUtil.getFunctionFromReturnUrl(url);
        CallBackFunction callback = responseCallbacks.get(functionName);
        String data = BridgeUtil.getDataFromReturnUrl(url);
        if (callback != null) {
            callback.onCallBack(data);
            responseCallbacks.remove(functionName);
        }
    }

    private void doSend(String handlerName, String data, CallBackFunction responseCallback) {
        Message m = new Message();
        if (!TextUtils.isEmpty(data)) {
            m.setData(data);
        }
        if (responseCallback != null) {
            String callbackStr = String.format(BridgeUtil.CALLBACK_ID_FORMAT,
                    ++uniqueId + (BridgeUtil.UNDERLINE_STR + SystemClock.currentThreadTimeMillis()));
            responseCallbacks.put(callbackStr, responseCallback);
            m.setCallbackId(callbackStr);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            m.setHandlerName(handlerName);
        }
        queueMessage(m);
    }

    private void queueMessage(Message m) {
        if (startupMessage != null) {
            startupMessage.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    /** Sends one message to the page. */
    public void dispatchMessage(Message m) {
        String messageJson = m.toJson();
        messageJson = messageJson.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
        messageJson = messageJson.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
        messageJson = messageJson.replaceAll("(?<=[^\\\\])(')", "\\\\'");
        String javascriptCommand = String.format(BridgeUtil.JS_HANDLE_MESSAGE_FROM_JAVA, messageJson);
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.loadUrl(javascriptCommand);
        } else {
            // The page is reached only from the main thread; an answer from another thread goes
            // there.
            post(() -> loadUrl(javascriptCommand));
        }
    }

    /** Asks the page for its queued messages, then handles each: answers and calls. */
    public void flushMessageQueue() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrl(BridgeUtil.JS_FETCH_QUEUE_FROM_JAVA, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    handleMessages(data);
                }
            });
        }
    }

    /**
     * Handles messages from the page (a JSON array): an answer goes to the callback that waits for
     * it; a call goes to the handler registered under its name (else the default handler), and
     * that handler's answer is sent back under the call's id.
     */
    public void handleMessages(String data) {
        List<Message> list;
        try {
            list = Message.toArrayList(data);
        } catch (Exception e) {
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        for (Message m : list) {
            String responseId = m.getResponseId();
            if (!TextUtils.isEmpty(responseId)) {
                CallBackFunction function = responseCallbacks.get(responseId);
                if (function != null) {
                    function.onCallBack(m.getResponseData());
                    responseCallbacks.remove(responseId);
                }
            } else {
                CallBackFunction responseFunction;
                final String callbackId = m.getCallbackId();
                if (!TextUtils.isEmpty(callbackId)) {
                    responseFunction = new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            Message responseMsg = new Message();
                            responseMsg.setResponseId(callbackId);
                            responseMsg.setResponseData(data);
                            queueMessage(responseMsg);
                        }
                    };
                } else {
                    responseFunction = new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            // the page wants no answer
                        }
                    };
                }
                BridgeHandler handler = null;
                if (!TextUtils.isEmpty(m.getHandlerName())) {
                    handler = messageHandlers.get(m.getHandlerName());
                }
                if (handler == null) {
                    handler = defaultHandler;
                }
                if (handler != null) {
                    handler.handler(m.getData(), responseFunction);
                }
            }
        }
    }

    public void loadUrl(String jsUrl, CallBackFunction returnCallback) {
        this.loadUrl(jsUrl);
        responseCallbacks.put(BridgeUtil.parseFunctionName(jsUrl), returnCallback);
    }
}
