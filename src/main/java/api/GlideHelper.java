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
    public static com.bumptech.glide.RequestManager glideWith(androidx.fragment.app.FragmentActivity fragment) {
        return com.bumptech.glide.Glide.with(fragment);
    }

}
