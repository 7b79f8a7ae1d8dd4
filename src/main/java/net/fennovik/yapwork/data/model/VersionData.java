/*
 * Plain data holder for a version record: a version string, a url, the frcYn flag string and a
 * list of TermsData. Each value is set and read through matching accessors with no checks or
 * conversion.
 */
package net.fennovik.yapwork.data.model;

import java.util.List;

public class VersionData {

    private String frcYn;
    /**
     * The list reference is stored and returned as given, so setter and getter callers share one
     * list object.
     */
    private List<TermsData> terms;
    private String url;
    private String version;

    public String getFrcYn() {
        return frcYn;
    }

    public List<TermsData> getTerms() {
        return terms;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setFrcYn(String frcYn) {
        this.frcYn = frcYn;
    }

    public void setTerms(List<TermsData> terms) {
        this.terms = terms;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
