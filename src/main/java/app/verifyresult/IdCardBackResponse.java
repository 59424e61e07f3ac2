package app.verifyresult;

/**
 * The front side of an ID card as read (name, number, gender, birthday, address ...).
 */
public class IdCardBackResponse extends VerifyResult {
    public String orderId;
    public String serialNumber;
    public String idName;
    public String idNumber;
    public String gender;
    public String nation;
    public String birthday;
    public String address;
    public String age;
}
