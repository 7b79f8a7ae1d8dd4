/*
 * Mirrors the shape of a received notification payload. The top level holds a content list and
 * counters, and each Content pairs a Store with an Info that carries text, a target URL and a list
 * of Image entries. All fields are public, and there is no behaviour.
 */
package net.fennovik.yapwork.data.model;

import java.util.List;

/**
 * Class: 알림 수신 디이터의 형식
 */

public class GeneralData {
    public List<Content> content;
    public int contentCount;
    public int mode;
    public int requestTime;

    /**
     * Content, Image, Info and Store are inner classes, not static ones, so each of their
     * instances needs an enclosing GeneralData instance.
     */
    public class Content {
        public int contentType;
        public Store store;
        public Info info;
    }

    public class Image {
        public String path;
        public int sort;
    }

    public class Info {
        public long acknowledgeKey;
        public String brandImg1;
        public String brandImg2;
        public String brandName;
        public String contentLang;
        public List<Image> image;
        public int infoIdx;
        public String message;
        public String notiMessage;
        public int requestTime;
        public String storeCode;
        public String storeName;
        public String targetType;
        public String targetUrl;
        public String title;
    }

    public class Store {
        public String companyName;
        public String inspName;
        public String storeCode;
        public String storeName;
    }
}
