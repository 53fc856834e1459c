/*
 * Carries one order row's values: four public fields that other code writes directly, plus payType
 * and bookId, which are private behind setters.
 */
package relogin;

/**
 * One row of the user's order list.
 */
public class OrderItem {
    public String name;
    public String buyDate;
    public String orderNo;
    /**
     * validity has no getter, so it is read only through the public field.
     */
    public String validity;
    private int payType;
    private String bookId;

    public String getName() {
        return name;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
