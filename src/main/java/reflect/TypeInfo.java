/*
 * Read-only holder of two Class references and two boolean flags, exposed only through getters.
 */
package reflect;

public class TypeInfo {
    private Class<?> firstType;
    private Class<?> secondType;
    private boolean firstFlag;
    private boolean secondFlag;

    public Class<?> getFirstType() {
        return firstType;
    }

    public Class<?> getSecondType() {
        return secondType;
    }

    public boolean getSecondFlag() {
        return secondFlag;
    }

    public boolean getFirstFlag() {
        return firstFlag;
    }
}
