/*
 * Answers yes/no questions about a UserData record, and each check returns false for a null
 * record. The flag checks pass only when a flag equals "Y" exactly. The index checks compare
 * against fixed codes. isAutoEnabled also requires every permission in
 * PermissionConstants.PERMISSIONS to be granted.
 */
package app.attendance;

import android.content.Context;

import constants.PermissionConstants;
import pub.devrel.easypermissions.EasyPermissions;

import net.fennovik.yapwork.data.model.UserData;

public class UserDataChecks {

  /**
   * A null context counts as lacking access; EasyPermissions reports true only when every listed
   * permission is granted.
   */
  private static boolean hasRequiredAccess(Context ctx) {
    if (ctx == null) {
      return false;
    }
    return EasyPermissions.hasPermissions(ctx, PermissionConstants.PERMISSIONS);
  }

  /**
   * Each work-style check compares getWorkStyleIdx with a single code, so at most one of the 320
   * to 323 checks is true for a record.
   */
  public static boolean isWorkStyle323(UserData data) {
    if (data != null) {
      return data.getWorkStyleIdx() == 323;
    }
    return false;
  }

  public static boolean isWorkTypeDetail427(UserData data) {
    if (data != null) {
      return data.getWorkTypeDetailIdx() == 427;
    }
    return false;
  }

  public static boolean isWorkStyle321(UserData data) {
    if (data != null) {
      return data.getWorkStyleIdx() == 321;
    }

    return false;
  }

  public static boolean isWorkStyle320(UserData data) {
    if (data != null) {
      return data.getWorkStyleIdx() == 320;
    }
    return false;
  }

  /**
   * True for level codes 403, 404 and 405 only; every other code falls through to false.
   */
  public static boolean isLevel403To405(UserData data) {
    if (data != null) {
      switch (data.getLvlIdx()) {
        case 403:
        case 404:
        case 405:
          return true;
      }
    }
    return false;
  }

  public static boolean isWorkStyle322(UserData data) {
    if (data != null) {
      return data.getWorkStyleIdx() == 322;
    }
    return false;
  }

  /**
   * A narrower check than isLevel403To405 that matches only 405.
   */
  public static boolean isLevel405(UserData data) {
    if (data != null) {
      return data.getLvlIdx() == 405;
    }
    return false;
  }

  /**
   * Calling equals on the "Y" literal keeps a null flag from throwing, and any other value,
   * lowercase y included, gives false.
   */
  public static boolean isApCheck(UserData data) {
    if (data != null) {
      return "Y".equals(data.getApCheckYn());
    } else {
      return false;
    }
  }

  /**
   * The permission check runs only when the auto flag is "Y", because && short-circuits.
   */
  public static boolean isAutoEnabled(Context ctx, UserData data) {
    if (data != null) {
      return "Y".equals(data.getAutoYn()) && hasRequiredAccess(ctx);
    } else {
      return false;
    }
  }

  public static boolean isBreak(UserData data) {
    if (data != null) {
      return "Y".equals(data.getBreakYn());
    } else {
      return false;
    }
  }

  public static boolean isCheck(UserData data) {
    if (data != null) {
      return "Y".equals(data.getCheckYn());
    } else {
      return false;
    }
  }

  public static boolean isExcept(UserData data) {
    if (data != null) {
      return "Y".equals(data.getExceptYn());
    } else {
      return false;
    }
  }

  public static boolean isAdminApproval(UserData data) {
    if (data != null) {
      return "Y".equals(data.getAdminApprovYn());
    } else {
      return false;
    }
  }

  public static boolean isHistMenu(UserData data) {
    if (data != null) {
      return "Y".equals(data.getHistMenuYn());
    } else {
      return false;
    }
  }

  public static boolean isExtend(UserData data) {
    if (data != null) {
      return "Y".equals(data.getExtendYn());
    } else {
      return false;
    }
  }

  public static boolean isExtendPre(UserData data) {
    if (data != null) {
      return "Y".equals(data.getExtendPreYn());
    } else {
      return false;
    }
  }

  public static boolean isHolidayDeduction(UserData data) {
    if (data != null) {
      return "Y".equals(data.getHolidayDeductionYn());
    } else {
      return false;
    }
  }

  /**
   * Reads the holiday request flag, which is separate from the deduction flag checked just above.
   */
  public static boolean isHolidayRequest(UserData data) {
    if (data != null) {
      return "Y".equals(data.getHolidayReqYn());
    } else {
      return false;
    }
  }

}
