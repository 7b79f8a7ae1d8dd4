package app.tint;

import android.content.Context;
import android.graphics.Color;

import z2.b_2;

/**
 * 색상 보정 유틸리티.
 *
 * - 원본색상 위에 가중치에 따라 베이스 색상과 필터색상을 섞어서 반영한다.
 */
public class ColorTinter {

    // 보정 색상이 적용될 타겟 색상.
    private final int targetColor;

    // 화면 밀도.
    private final float density;

    // 보정 여부.
    private final boolean enabled;

    // 원본 요소에 반영될 기준 색상.
    private final int baseColor;

    // baseColor 위에 얹을 필터 색상. 원치 않으면 0으로 두면 됨.
    private final int overlayColor;

    // 필터 색상에 적용할 알파 값 (0~255 기준).
    private static final int blendWeight = (int) Math.round(255 * 0.02);

    /**
     * 보정 색상 객체 생성.
     * <p>
     * 테마 속성 값을 여기서 직접 읽어서 사용함.
     */
    public ColorTinter(Context context) {
        // The fallbacks are false and 0, so with missing values tinting is off and a zero overlay
        // skips step (2) in tint.
        this(
                n3.b_2.b(context, b_2.r, false),
                f3.a_2.b(context, b_2.q, 0x00000000),
                f3.a_2.b(context, b_2.p, 0x00000000),
                f3.a_2.b(context, b_2.n, 0x00000000),
                context.getResources().getDisplayMetrics().density
        );
    }

    /**
     * 보정 색상 객체 생성.
     */
    public ColorTinter(boolean enabled,
                        int baseColor,
                        int overlayColor,
                        int targetColor,
                        float density) {
        this.enabled = enabled;
        this.baseColor = baseColor;
        this.overlayColor = overlayColor;
        this.targetColor = targetColor;
        this.density = density;
    }

    /**
     * 보정 색상 제공 여부.
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * 원본 요소의 색상이 보정 색상의 타겟 색상과 같은지 여부.
     *
     * @param color 원본 요소의 색상.
     */
    private boolean matchesTarget(int color) {
        // Only color goes through y.a_2.j with 255 before comparing; targetColor is compared as
        // stored, so it must already be in that form to match.
        return (y.a_2.j(color, 255) == this.targetColor);
    }

    /**
     * 타겟 색상 보정.
     *
     * @param meter 가중치 계산에 쓰이는 값.
     */
    public int tintTarget(float meter) {
        return this.tintIfEnabled(this.targetColor, meter);
    }

    /**
     * 보정이 켜져 있고 색상이 타겟 색상과 같을 때만 보정한다.
     *
     * @param color 보정할 색상(타겟 색상).
     * @param meter 가중치 계산에 쓰이는 값.
     * @return 보정된 색상, 조건에 맞지 않으면 원래 색상.
     */
    public int tintIfEnabled(int color, float meter) {
        // When tinting is off or the color differs from the target, the input is returned
        // unchanged.
        if (this.enabled && this.matchesTarget(color)) {
            return this.tint(color, meter);
        }
        return color;
    }

    /**
     * 가중치에 따라 색상을 보정한다.
     *
     * @param sourceColor 보정할 색상.
     * @param meter       가중치 계산에 쓰이는 값.
     * @return 보정된 색상.
     */
    public int tint(int sourceColor, float meter) {
        // Weight is 0 whenever meter or density is 0 or below, which also skips the overlay.
        float weight = this.computeWeight(meter);

        // 알파는 보존한다. 아래는 RGB만 섞는다.
        int alpha = Color.alpha(sourceColor);

        // (1) 원본 색상 위에 baseColor를 가중치만큼 섞음.
        int dst = f3.a_2.h(y.a_2.j(sourceColor, 255), this.baseColor, weight);

        // (2) 오버레이 레이어: 그 위에 필터색상을 얹음.
        if (weight > 0f && this.overlayColor != 0) {
            // blendWeight is round(255 * 0.02) = 5.
            int ovrl = y.a_2.j(this.overlayColor, blendWeight);
            dst = f3.a_2.g(dst, ovrl);
        }

        // 알파 복원.
        return y.a_2.j(dst, alpha);
    }

    /**
     * 베이스 색상(baseColor)과 원본 색상(sourceColor)을
     * 어느 정도 섞을지 결정하는 비율.
     * <p>
     * 계산 구조
     * 1) Math.log1p(meter / density)
     * - meter 증가         → 로그 형태로 서서히 증가
     * <p>
     * 2) 스케일링 후 최소값 더함
     * <p>
     * 3) 100으로 나누고 1로 제한
     *
     * @param meter 가중치 계산에 쓰이는 값.
     */
    public float computeWeight(float meter) {
        // 밀도 또는 입력 값이 0 이하면 비율 계산 불필요하므로
        // 결과에서 보정 색상을 제거한다.
        if (this.density <= 0f || meter <= 0f) return 0f;

        // Worked example: density 2, meter 2 gives log1p(1) ≈ 0.693 and amount 2 + 4.5 * 0.693 ≈
        // 5.12, so weight ≈ 0.051. Any positive meter gives at least 0.02. The 1.0 cap needs meter
        // / density near 2.9e9.
        float gain = 4.5f;   // 색이 진해지는 속도.
        float minAmount = 2.0f;   // 0보다 큰 값에서 보일 최소 틴트.

        // ln(1 + meter / density) : 0에서 시작해 완만하게 증가하는 곡선.
        float logMeter = (float) Math.log1p(meter / this.density);

        // 퍼센트 단위의 보정치 계산.
        float amount = minAmount + gain * logMeter;

        // 100%로 나누고 최대 값 제한.
        return Math.min(amount / 100f, 1f);
    }

}
