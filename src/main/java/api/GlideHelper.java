package api;

/**
 * 글라이드 컨트롤러.
 */
public final class GlideHelper {

    /**
     * 주어진 화면에 대한 글라이드 요청 관리자를 반환한다.
     *
     * @param fragment 화면.
     */
    public static GlideRequestManager glideWith(androidx.fragment.app.e_2 fragment) {
        // The cast throws ClassCastException if the returned manager is not a GlideRequestManager.
        return (GlideRequestManager) com.bumptech.glide.c_2.u(fragment);
    }

}
