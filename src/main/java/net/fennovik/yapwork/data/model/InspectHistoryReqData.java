package net.fennovik.yapwork.data.model;

/**
 * class : 이력 조회 시 사용되는 서버 Request Data Model
 */
public class InspectHistoryReqData {
    /**
     * There is no getter or setter, so the value is fixed at construction.
     */
    private String date;

    public InspectHistoryReqData(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "InspectHistoryReqData{" +
                "date='" + date + '\'' +
                '}';
    }
}
