/*
 * Lets null values pass through code that treats null as missing. wrap swaps null for a private
 * sentinel, and accept swaps the sentinel back to null before handing the value to the target.
 * accept rejects a raw null.
 */
package subject;

import java.io.Serializable;

import o9.f_2;

final class NotificationUtil {

    private static final Object NULL_VALUE = new Serializable() {
        @Override
        public String toString() {
            return "Notification=>NULL";
        }
    };

    public static <T> boolean accept(f_2<? super T> target, Object notification) {
        if(notification == NULL_VALUE){
            target.i(null);
        }else if(notification == null){
            throw new IllegalArgumentException("The lite notification can not be null");
        }else{
            target.i((T)notification);
        }
        return false;
    }


    public static <T> Object wrap(T t) {
        return t == null ? NotificationUtil.NULL_VALUE : t;
    }
}
