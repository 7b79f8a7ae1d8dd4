/*
 * Holds one search string, set only through its constructor and exposing no getter.
 */
package net.fennovik.yapwork.data.model;

public class WorkerReqData {

    private String searchValue;

   public WorkerReqData(String searchValue){
       this.searchValue = searchValue;
   }
}
