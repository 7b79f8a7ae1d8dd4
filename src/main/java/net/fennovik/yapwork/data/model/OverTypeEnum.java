package net.fennovik.yapwork.data.model;

public enum OverTypeEnum {
    /** 일단위 과로 */
    OVER_DAY,
    /** 주단위 과로 */
    OVER_WEEK,
    /**
     * Neither daily nor weekly overwork applies.
     */
    NONE
}
