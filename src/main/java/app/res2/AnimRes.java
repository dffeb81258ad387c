/*
 * Exposes the animation resource IDs from R.anim as constants so callers read them from one class.
 */
package app.res2;

/**
 * 资源ID的外观模式类. 统一存放, 统一读取.
 * 
 */
public final class AnimRes {

	public static final int in_from_down = R.anim.in_from_down;
	public static final int out_to_down = R.anim.out_to_down;
	public static final int tutorail_rotate = R.anim.tutorail_rotate;
}
