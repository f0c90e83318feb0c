package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * Transition options for {@link Drawable} loads, with helpers for cross fade animations.
 */
public final class DrawableRequestOptions
    extends TransitionOptions<DrawableRequestOptions, Drawable> {

  /**
   * Returns a new {@link DrawableRequestOptions} object with the default cross fade animation
   * applied.
   */
  public static DrawableRequestOptions createDefault() {
    return new DrawableRequestOptions().withDefaultCrossFade();
  }

  /**
   * Applies the cross fade animation of a default {@link DrawableCrossFadeFactory.Builder}.
   */
  public DrawableRequestOptions withDefaultCrossFade() {
    // Each call makes a new builder, so no builder state is shared between options objects.
    return withCrossFade(new DrawableCrossFadeFactory.Builder());
  }

  /**
   * Applies the cross fade animation built by the given builder.
   */
  public DrawableRequestOptions withCrossFade(DrawableCrossFadeFactory.Builder factory) {
    return withTransition(factory.build());
  }

  /**
   * Applies the given transition.
   */
  public DrawableRequestOptions withTransition(DrawableCrossFadeFactory transition) {
    // Returns the result of the inherited transition call, so calls can be chained.
    return transition(transition);
  }
}
