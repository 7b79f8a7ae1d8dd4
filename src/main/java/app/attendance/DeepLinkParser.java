package app.attendance;

import android.net.Uri;

import java.util.HashMap;

import net.fennovik.yapwork.data.model.MovePageData;

/**
 * 딥링크 URI를 MovePageData로 변환한다
 * 쿼리 파라미터 menu_type, view_type 값을 사용한다
 */
public class DeepLinkParser {

  /**
   * URI 문자열을 MovePageData로 변환한다
   * 유효하지 않은 값은 -1로 변환한다
   */
  public static MovePageData toMovePageData(String uri) {
    int menu = -1;
    int view = -1;

    if (!StringUtils.isBlank(uri) && uri.startsWith("sample://")) {
      HashMap<String, String> params = parseQueryParams(uri);

      String menuType = params.get("menu_type");
      String viewType = params.get("view_type");

      if (!StringUtils.isBlank(menuType)) {
        // There is no default case, so an unknown menu name leaves menu at -1.
        switch (menuType) {
          case "home":
            menu = 0;
            break;
          case "history":
            menu = 1;
            break;
          case "schedule":
            menu = 2;
            break;
          case "request":
            menu = 3;
            break;
          case "admin":
            menu = 4;
            break;
          case "check":
            menu = 5;
            break;
        }
      }

      if (!StringUtils.isBlank(viewType)) {
        // The codes do not follow the case order: "vacation" is 1 and "plan" is 10, so
        // ?menu_type=history&view_type=plan gives (1, 10).
        switch (viewType) {
          case "notice":
            view = 0;
            break;
          case "plan":
            view = 10;
            break;
          case "regist_admin":
            view = 2;
            break;
          case "except":
            view = 3;
            break;
          case "my_team":
            view = 4;
            break;
          case "request":
            view = 5;
            break;
          case "vacation":
            view = 1;
            break;
          case "my_schedule":
            view = 6;
            break;
          case "team_schedule":
            view = 7;
            break;
          case "my_plan":
            view = 8;
            break;
          case "team_plan":
            view = 9;
            break;
          default:
            view = -1;
            break;
        }
      }
    }

    return new MovePageData(menu, view);
  }

  /**
   * URI 문자열에서 쿼리 파라미터를 파싱한다
   */
  private static HashMap<String, String> parseQueryParams(String uri) {
    // For a repeated key, getQueryParameter returns the first value, so
    // ?view_type=plan&view_type=notice yields plan.
    Uri parsed = Uri.parse(uri);
    HashMap<String, String> map = new HashMap<>();

    for (String key : parsed.getQueryParameterNames()) {
      // Null keys and null values are skipped, so the map never holds null; a key with no value,
      // as in "view_type=", is stored as an empty string.
      if (key != null) {
        String value = parsed.getQueryParameter(key);
        if (value != null) {
          map.put(key, value);
        }
      }
    }

    return map;
  }
}
