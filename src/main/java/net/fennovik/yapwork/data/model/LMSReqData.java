/*
 * Builds the request sent with location readings as a header part and a body part, each a static
 * nested class of plain fields with accessors. The body carries library and device details, brand
 * and store codes, and readings such as position, battery and signal strength, all as strings. Its
 * mj and mn setters store what they are given, but their getters return the value passed through
 * UrlTokenCodec.decodeToken. Reading those two fields therefore does not return the same string
 * that was set.
 */
package net.fennovik.yapwork.data.model;

import app.attendance.UrlTokenCodec;

/**
 * class : LMS Device Data
 */
public class LMSReqData {
    private HeaderEntity header;
    private BodyEntity body;

    /**
     * Neither part is checked or defaulted, so a null header or body is kept as it is.
     */
    public LMSReqData(HeaderEntity header, BodyEntity body) {
        this.header = header;
        this.body = body;
    }

    public BodyEntity getBody() {
        return body;
    }

    public HeaderEntity getHeader() {
        return header;
    }

    public void setBody(BodyEntity body) {
        this.body = body;
    }

    public void setHeader(HeaderEntity header) {
        this.header = header;
    }

    /**
     * Static, so a header can be built without an LMSReqData and then passed to the constructor.
     */
    public static class HeaderEntity {
        /**
         * All nine header strings start as null and are set one by one through the setters, and
         * none of them is validated.
         */
        private String ifBrdCd, ifCd, ifCtyCd, ifGaId, ifMstCd, ifPatCd, ifPmd, ifPmf, ifUval;
        /**
         * Unlike the other header fields, this flag starts as true. A header that never calls
         * setIfNeo still reports true from isIfNeo.
         */
        private boolean ifNeo = true;

        public String getIfBrdCd() {
            return ifBrdCd;
        }

        public String getIfCd() {
            return ifCd;
        }

        public String getIfCtyCd() {
            return ifCtyCd;
        }

        public String getIfGaId() {
            return ifGaId;
        }

        public String getIfMstCd() {
            return ifMstCd;
        }

        public String getIfPatCd() {
            return ifPatCd;
        }

        public String getIfPmd() {
            return ifPmd;
        }

        public String getIfPmf() {
            return ifPmf;
        }

        public String getIfUval() {
            return ifUval;
        }

        public boolean isIfNeo() {
            return ifNeo;
        }

        public void setIfBrdCd(String ifBrdCd) {
            this.ifBrdCd = ifBrdCd;
        }

        public void setIfCd(String ifCd) {
            this.ifCd = ifCd;
        }

        public void setIfCtyCd(String ifCtyCd) {
            this.ifCtyCd = ifCtyCd;
        }

        public void setIfGaId(String ifGaId) {
            this.ifGaId = ifGaId;
        }

        public void setIfMstCd(String ifMstCd) {
            this.ifMstCd = ifMstCd;
        }

        public void setIfNeo(boolean ifNeo) {
            this.ifNeo = ifNeo;
        }

        public void setIfPatCd(String ifPatCd) {
            this.ifPatCd = ifPatCd;
        }

        public void setIfPmd(String ifPmd) {
            this.ifPmd = ifPmd;
        }

        public void setIfPmf(String ifPmf) {
            this.ifPmf = ifPmf;
        }

        public void setIfUval(String ifUval) {
            this.ifUval = ifUval;
        }
    }

    /**
     * Static like HeaderEntity. Every body value is a string except osVer.
     */
    public static class BodyEntity {
        private String libCd, libVer, os, opName, libConfVer, libPkg, tz;
        /**
         * The only numeric body field. It stays 0 when setOsVer is never called.
         */
        private int osVer;
        /**
         * bo, mj, mn, rssi, btry, lng and lat are all kept as strings, and this class does not
         * parse or range-check any of them. Only mj and mn are decoded on read.
         */
        private String bo, mj, mn, rssi, btry, lng, lat;
        private String brndCd, stCode;
        /**
         * The BSSIDs of one Wi-Fi scan, comma-separated, sent encoded like the other readings.
         */
        private String bssid;

        public String getBo() {
            return bo;
        }

        public String getBrndCd() {
            return brndCd;
        }

        public String getBtry() {
            return btry;
        }

        public String getLat() {
            return lat;
        }

        public String getLibCd() {
            return libCd;
        }

        public String getLibConfVer() {
            return libConfVer;
        }

        public String getLibPkg() {
            return libPkg;
        }

        public String getLibVer() {
            return libVer;
        }

        public String getLng() {
            return lng;
        }

        /**
         * Returns the decoded form of the stored mj, not the string given to setMj.
         * LMSResData.isEquals compares against this decoded value.
         */
        public String getMj() {
            return UrlTokenCodec.decodeToken(mj);
        }

        /**
         * Decodes mn in the same way as getMj, and isEquals relies on both.
         */
        public String getMn() {
            return UrlTokenCodec.decodeToken(mn);
        }

        public String getOpName() {
            return opName;
        }

        public String getOs() {
            return os;
        }

        public int getOsVer() {
            return osVer;
        }

        public String getRssi() {
            return rssi;
        }

        public String getStCode() {
            return stCode;
        }

        public String getTz() {
            return tz;
        }

        public void setBo(String bo) {
            this.bo = bo;
        }

        public void setBrndCd(String brndCd) {
            this.brndCd = brndCd;
        }

        /**
         * bssid has a setter but no getter and is left out of toString, so it can be set but not
         * read back through this class.
         */
        public void setBssid(String bssid) {
            this.bssid = bssid;
        }

        public void setBtry(String btry) {
            this.btry = btry;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLibCd(String libCd) {
            this.libCd = libCd;
        }

        public void setLibConfVer(String libConfVer) {
            this.libConfVer = libConfVer;
        }

        public void setLibPkg(String libPkg) {
            this.libPkg = libPkg;
        }

        public void setLibVer(String libVer) {
            this.libVer = libVer;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        /**
         * Stores mj exactly as given, with no encoding or decoding on the way in.
         */
        public void setMj(String mj) {
            this.mj = mj;
        }

        public void setMn(String mn) {
            this.mn = mn;
        }

        public void setOpName(String opName) {
            this.opName = opName;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setOsVer(int osVer) {
            this.osVer = osVer;
        }

        public void setRssi(String rssi) {
            this.rssi = rssi;
        }

        public void setStCode(String stCode) {
            this.stCode = stCode;
        }

        public void setTz(String tz) {
            this.tz = tz;
        }

        @Override
        public String toString() {
            // Prints the raw stored fields, so mj and mn appear as they were set, not decoded, and
            // bssid is not included.
            return "BodyEntity{" +
                    "libCd='" + libCd + '\'' +
                    ", libVer='" + libVer + '\'' +
                    ", os='" + os + '\'' +
                    ", osVer=" + osVer +
                    ", opName='" + opName + '\'' +
                    ", libConfVer='" + libConfVer + '\'' +
                    ", libPkg='" + libPkg + '\'' +
                    ", tz='" + tz + '\'' +
                    ", bo='" + bo + '\'' +
                    ", mj='" + mj + '\'' +
                    ", mn='" + mn + '\'' +
                    ", rssi='" + rssi + '\'' +
                    ", btry='" + btry + '\'' +
                    ", lng='" + lng + '\'' +
                    ", lat='" + lat + '\'' +
                    ", brndCd='" + brndCd + '\'' +
                    ", stCode='" + stCode + '\'' +
                    '}';
        }
    }

}
