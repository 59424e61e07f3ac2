/*
 * Public-field holder of a user's id, mobile number, certificate type and number, name, an
 * authFlag and an int status; there is no behaviour.
 */
package com.torratix.dtcommon.bean;

public class ResUserInfoWithAuth {

    /**
     * certType : 2
     * authFlag : true
     * status : 2 审核通过
     *
     */

    public long userId;
    public String mobile;
    public int certType;
    public String certNo;
    public String userName;
    public boolean authFlag;
    public int status;
}
