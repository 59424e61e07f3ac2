// Stand-in for the iFly ad module (not in the first commit, no registry serves it): a failed
// iFly advert with its code.
package com.example.ifly.service;

public class IflyException extends Exception {
    private final int code;

    public IflyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
