/*
 * Request body carrying a single target date string, set at construction and changeable through
 * setTrgtYmd.
 */
package net.fennovik.yapwork.data.model;

public class AdminCheckMainReqData {

  private String trgtYmd;

  public AdminCheckMainReqData(String trgtYmd) {
    this.trgtYmd = trgtYmd;
  }

  public String getTrgtYmd() {
    return trgtYmd;
  }

  public void setTrgtYmd(String trgtYmd) {
    this.trgtYmd = trgtYmd;
  }
}
