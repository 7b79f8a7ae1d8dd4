/*
 * Mutable holder for six String fields and the int btry, with plain getters and setters and a
 * toString that lists every field. It declares no constructor, so the strings start null and btry
 * starts at zero until their setters are called.
 */
package net.fennovik.yapwork.data.model;

public class BeaconData {

    private String apNm;
    private String apTypeNm;
    private int btry;
    private String compNm;
    private String id;
    private String lastAckYmdt;
    private String storeNm;

    public String getApNm() {
        return apNm;
    }

    public String getApTypeNm() {
        return apTypeNm;
    }

    public int getBtry() {
        return btry;
    }

    public String getCompNm() {
        return compNm;
    }

    public String getId() {
        return id;
    }

    public String getLastAckYmdt() {
        return lastAckYmdt;
    }

    public String getStoreNm() {
        return storeNm;
    }

    public void setApNm(String apNm) {
        this.apNm = apNm;
    }

    public void setApTypeNm(String apTypeNm) {
        this.apTypeNm = apTypeNm;
    }

    public void setBtry(int btry) {
        this.btry = btry;
    }

    public void setCompNm(String compNm) {
        this.compNm = compNm;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastAckYmdt(String lastAckYmdt) {
        this.lastAckYmdt = lastAckYmdt;
    }

    public void setStoreNm(String storeNm) {
        this.storeNm = storeNm;
    }

    /**
     * Wraps each String field in single quotes but leaves btry unquoted. Because string
     * concatenation turns null into the text null, an unset id prints as id='null', which looks
     * the same as an id whose text is actually null.
     */
    @Override
    public String toString() {
        return "BeaconData{" +
                "apNm='" + apNm + '\'' +
                ", apTypeNm='" + apTypeNm + '\'' +
                ", btry=" + btry +
                ", compNm='" + compNm + '\'' +
                ", id='" + id + '\'' +
                ", lastAckYmdt='" + lastAckYmdt + '\'' +
                ", storeNm='" + storeNm + '\'' +
                '}';
    }
}
