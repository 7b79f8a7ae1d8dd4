/*
 * Request body carrying a list of strings; the constructor fills only strArr, leaving str null
 * until setStr is called.
 */
package net.fennovik.yapwork.data.model;

import java.util.List;

public class AddMemberData {

  private String str;
  private List<String> strArr;

  public AddMemberData(List<String> strArr) {
    this.strArr = strArr;
  }

  public String getStr() {
    return str;
  }

  public List<String> getStrArr() {
    return strArr;
  }

  public void setStr(String str) {
    this.str = str;
  }

  public void setStrArr(List<String> strArr) {
    this.strArr = strArr;
  }
}
