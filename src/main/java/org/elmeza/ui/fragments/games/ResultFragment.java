/*
 * Shows the result of a game round: a title and icon for success or failure, two lines of text,
 * and an optional background picture. The factory methods pack their inputs into the argument
 * bundle, onCreate unpacks them into fields, and onCreateView builds the screen from those fields,
 * decoding two icon bitmaps that onDestroyView recycles. As a TouchHandler it stays the current
 * handler, and once its view exists, a finger-down asks the current game to show itself again.
 */
package org.elmeza.ui.fragments.games;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.elmeza.R;
import org.elmeza.interfaces.KeyboardAwareFragment;
import org.elmeza.interfaces.TouchHandler;
import org.elmeza.utils.ImageUtils;

public class ResultFragment extends KeyboardAwareFragment implements TouchHandler
{
  View view;
  boolean success;
  boolean viewinitialized;
  String primaryText;
  String secondaryText;
  Bitmap backgroundImage;
  /**
   * -1 means no background resource; onCreateView then falls through to the URL or hides the
   * image.
   */
  int backgroundImageId = -1;
  private String backgroundImageUrl;
  
  private Bitmap mCheckmarkBitmap;
  private Bitmap mXMarkBitmap;

  /**
   * Builds a result whose background comes from a drawable resource id; pass -1 for no image.
   */
  public static ResultFragment newInstance(boolean success, String primaryText, String secondayText, int backgroundImageId)
  {
    ResultFragment result = new ResultFragment();

    Bundle args = new Bundle();
    args.putBoolean("success", success);
    args.putString("primaryText", primaryText);
    args.putString("secondaryText", secondayText);
    args.putInt("backgroundImageId", backgroundImageId);
    result.setArguments(args);
    return result;
  }

  /**
   * Builds a result whose background is loaded from a URL. No resource id is stored, so onCreate's
   * default of -1 applies.
   */
  public static ResultFragment newInstanceWithUrl(boolean success, String primaryText, String secondaryText, String backgroundImageUrl)
  {
    ResultFragment result = new ResultFragment();

    Bundle args = new Bundle();
    args.putBoolean("success", success);
    args.putString("primaryText", primaryText);
    args.putString("secondaryText", secondaryText);
    args.putString("backgroundImageUrl", backgroundImageUrl);
    result.setArguments(args);
    return result;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // getArguments() must be non-null, so this fragment is meant to be created through one of the
    // two factory methods.
    success = getArguments().getBoolean("success");
    primaryText = getArguments().getString("primaryText");
    secondaryText = getArguments().getString("secondaryText");
    backgroundImage = (Bitmap) getArguments().getParcelable("backgroundImage");
    backgroundImageId = getArguments().getInt("backgroundImageId", -1);
    backgroundImageUrl = getArguments().getString("backgroundImageUrl");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState)
  {
    view = inflater.inflate(R.layout.fragment_game_result, container, false);

    TextView tvTitle = view.findViewById(R.id.tvTitle);
    ImageView ivTitleLeftIcon = view.findViewById(R.id.ivTitleLeftIcon);
    ImageView ivBackgroundImage = view.findViewById(R.id.ivBackgroundImage);
    TextView tvPrimaryText = view.findViewById(R.id.tvPrimaryText);
    TextView tvSecondaryText = view.findViewById(R.id.tvSecondaryText);

    // Background source priority: a bitmap from the arguments, then a resource id, then a
    // non-empty URL. With none of them the image is made invisible, so it still keeps its space in
    // the layout.
    ivBackgroundImage.setVisibility(View.VISIBLE);
    if (backgroundImage != null) {
      // Set the background image for the result depending on the args passed into this Fragment
      ivBackgroundImage.setImageBitmap(ImageUtils.resize(backgroundImage, 200, 200));
    } else if (backgroundImageId != -1) {
      ivBackgroundImage.setImageBitmap(
          ImageUtils.decodeResource(getResources(), backgroundImageId,
              200, 200));
    } else if (!TextUtils.isEmpty(backgroundImageUrl)) {
      Picasso.get().
              load(backgroundImageUrl).
              into(ivBackgroundImage);
    } else {
      ivBackgroundImage.setVisibility(View.INVISIBLE);
    }

    tvPrimaryText.setText(primaryText);
    tvSecondaryText.setText(secondaryText);

    // Both icons are decoded on every onCreateView, and onDestroyView recycles them.
    mCheckmarkBitmap = ImageUtils
        .decodeResource(getResources(), R.drawable.img_checkmark_green, 300,
            300);
    mXMarkBitmap = ImageUtils
        .decodeResource(getResources(), R.drawable.img_xmark_red, 300, 300);

    // Colour the secondary text by the nutrient its text mentions
    if (secondaryText.contains(
        getString(R.string.protein_remaining_success_secondary_add_text))) {
      tvSecondaryText.setTextColor(getResources().getColor(R.color.protein));
    } else if (secondaryText.contains(getString(R.string.fiber_remaining_success_secondary_add_text))) {
      tvSecondaryText.setTextColor(getResources().getColor(R.color.fiber));
    } else if (secondaryText.contains(getString(R.string.fat_remaining_success_secondary_add_text))) {
      tvSecondaryText.setTextColor(getResources().getColor(R.color.fat));
    } else {
      tvSecondaryText.setTextColor(getResources().getColor(R.color.success_light));
    }

    if (success)
    {
      tvTitle.setText(R.string.Success);
      tvTitle.setTextColor(getResources().getColor(R.color.success));
      if (mCheckmarkBitmap != null) {
        ivTitleLeftIcon.setImageBitmap(mCheckmarkBitmap);
      }
    }
    else
    {
      tvTitle.setText(R.string.Try_Again);
      tvTitle.setTextColor(getResources().getColor(R.color.success_light));
      if (mXMarkBitmap != null) {
        ivTitleLeftIcon.setImageBitmap(mXMarkBitmap);
      }
    }

    // Set only once the view is built; onTouch ignores touches until then.
    viewinitialized = true;
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The isRecycled check stops a bitmap from being recycled twice.
    if (mCheckmarkBitmap != null && !mCheckmarkBitmap.isRecycled()) {
      mCheckmarkBitmap.recycle();
    }

    if (mXMarkBitmap != null && !mXMarkBitmap.isRecycled()) {
      mXMarkBitmap.recycle();
    }
  }

  /**
   * A finger-down, once the view exists, asks the current game to show itself again and consumes
   * the event. All other events are ignored.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    if (!viewinitialized) {
      return false;
    }

    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      GameFragment gf = GameFragment.getInstance();
      gf.currentGame.show();
      return true;
    }

    return false;
  }

  /**
   * Returns itself, so this result screen stays the current handler.
   */
  @Override
  public TouchHandler getNextHandler() {
    return this;
  }
}
