package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Transition options for {@link Drawable} loads, with helpers for cross fade animations.
 */
public final class DrawableRequestOptions
    extends BaseRequestOptions<DrawableRequestOptions, Drawable> {

  /**
   * Returns a new {@link DrawableRequestOptions} object with the default cross fade animation
   * applied.
   */
  public static DrawableRequestOptions createDefault() {
    return new DrawableRequestOptions().withDefaultCrossFade();
  }

  /**
   * Applies the cross fade animation of a default {@link CrossFadeFactory.Builder}.
   */
  public DrawableRequestOptions withDefaultCrossFade() {
    // Each call makes a new builder, so no builder state is shared between options objects.
    return withCrossFade(new CrossFadeFactory.Builder());
  }

  /**
   * Applies the cross fade animation built by the given builder.
   */
  public DrawableRequestOptions withCrossFade(CrossFadeFactory.Builder factory) {
    return withTransition(factory.build());
  }

  /**
   * Applies the given transition.
   */
  public DrawableRequestOptions withTransition(CrossFadeFactory transition) {
    // Returns the result of the inherited transition call, so calls can be chained.
    return transition(transition);
  }
}
