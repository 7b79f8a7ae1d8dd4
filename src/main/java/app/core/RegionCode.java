/*
 * Fixed set of region constants, each wrapping an int; equality and hashing use only that int, and
 * getCode maps it to a two-letter code.
 */
package app.core;

import java.util.Arrays;

/**
 * A routing region identified by its two-letter code.
 */
public final class RegionCode {

    public static final RegionCode UNKNOWN = new RegionCode(0);
    public static final RegionCode CHINA = new RegionCode(1);
    public static final RegionCode GERMANY = new RegionCode(2);
    public static final RegionCode RUSSIA = new RegionCode(3);
    public static final RegionCode SINGAPORE = new RegionCode(4);
    private final int value;

    private RegionCode(int value) {
        this.value = value;
    }

    private int hashOf(Object... attributes) {
        return Arrays.hashCode(attributes);
    }

    public String getCode() {
        // Values 1 to 4 map to CN, DE, RU and SG; 0 (UNKNOWN) or any other value falls through to
        // "UNKNOWN".
        switch (value) {
            case 1:
                return "CN";
            case 2:
                return "DE";
            case 3:
                return "RU";
            case 4:
                return "SG";
        }
        return "UNKNOWN";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || RegionCode.class != obj.getClass()) return false;
        RegionCode that = (RegionCode) obj;
        return value == that.value;
    }

    @Override
    public int hashCode() {
        // The int is boxed into a one-element array, so value 2 hashes to 31 * 1 + 2 = 33.
        return hashOf(value);
    }

}
