/*
 * Contract for a heartbeat check by SDK name. Each result carries a fixed int code from 0 to 3.
 */
package heartbeat;

public interface HeartbeatInfo {
    static enum HeartbeatResult {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);
        private final int code;
        private HeartbeatResult(int code) {
            this.code = code;
        }
        public int getCode() {
            return this.code;
        }
    }

    HeartbeatResult checkHeartbeat(String sdkName) ;
}
