/*
 * Reads fixed-offset fields from a raw BLE scan record: two big-endian unsigned 16-bit values and
 * one unsigned byte, each returned as -1 when the record is too short to hold it.
 */
package app.attendance;

public class BeaconFrameParser {

  public static int readMajor(byte[] bytesData) {
    if (bytesData.length > 26) {
      // Example: bytes 0x01 and 0x02 give 1 * 256 + 2 = 258.
      return (bytesData[25] & 0xff) * 256 + (bytesData[26] & 0xff);
    }
    return -1;
  }

  public static int readMinor(byte[] bytesData) {
    if (bytesData.length > 28) {
      return (bytesData[27] & 0xff) * 256 + (bytesData[28] & 0xff);
    }
    return -1;
  }

  public static int readBatteryLevel(byte[] bytesData) {
    if (bytesData.length > 37) { //- 전지 잔량 byte를 부호 없는 정수로 만들기 위해 & 0xff
      return bytesData[37] & 0xff;
    }
    return -1;
  }

}
