/*
 * Runs one round of a portion-size quiz: two random portions are drawn, one is picked as correct,
 * the food that goes with it is shown, and each portion is drawn into a hand with one or two
 * copies of its image. newRound fills the fields that onAnswerSelected and getNextHandler later
 * read (correctAnswer, foodItem, the portion counts and each image's tag), so it must run after
 * onCreateView has bound the views. A finger-down on either hand container scores that choice and
 * installs a result handler on the current game, unless a ResultFragment is already installed.
 * When the fragment is hidden, the next round is drawn in advance.
 */
package org.elmeza.ui.fragments.games;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.elmeza.R;
import org.elmeza.app.ElmezaApplication;
import org.elmeza.database.entities.RRFoods;
import org.elmeza.database.entities.RRPortions;
import org.elmeza.interfaces.KeyboardAwareFragment;
import org.elmeza.interfaces.TouchHandler;
import org.elmeza.models.games.FoodManager;
import org.elmeza.models.games.PortionsGameModel;
import org.elmeza.models.games.GameSession;

public class PortionChoiceFragment extends KeyboardAwareFragment implements TouchHandler {

  View view;
  Context context;

  TextView title;
  ImageView food;
  RelativeLayout handLeftContainer;
  ImageView handLeft1;
  ImageView handLeft2;
  RelativeLayout handRightContainer;
  ImageView handRight1;
  ImageView handRight2;

  /**
   * portionItem1 is always drawn on the left hand and portionItem2 on the right.
   */
  RRPortions portionItem1;
  RRPortions portionItem2;
  
  RRPortions correctAnswer;
  RRPortions incorrectAnswer;
  
  private boolean portionItem1OnLeft;
  
  /**
   * Portion counts shown for each hand: 1 or 2, or 4 when the food's portion count is "2".
   */
  int portionCountCorrect;
  int portionCountIncorrect;
  
  RRFoods foodItem;

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    view = inflater.inflate(R.layout.fragment_portion_choice, container, false);
    // The application context is kept instead of the fragment's own context.
    context = ElmezaApplication.getAppContext();
    
    title = view.findViewById(R.id.tvPortionTitle);
    food = view.findViewById(R.id.food_item);
    handLeftContainer = view.findViewById(R.id.left_hand_img_container);
    handLeftContainer.setOnTouchListener((View v, MotionEvent event) -> { return onLeftHandTouch(v, event); });
    handLeft1 = view.findViewById(R.id.left_hand_img1);
    handLeft2 = view.findViewById(R.id.left_hand_img2);
    handRightContainer = view.findViewById(R.id.right_hand_img_container);
    handRightContainer.setOnTouchListener((View v, MotionEvent event) -> { return onRightHandTouch(v, event); });
    handRight1 = view.findViewById(R.id.right_hand_img1);
    handRight2 = view.findViewById(R.id.right_hand_img2);

    // Starts a 20-unit timer on the game before the first round is drawn.
    GameFragment.getInstance().startTimer(20);

    newRound();

    return view;
  }
  
  /**
   * Builds a result screen for the correct portion, passing false as the success flag. leftHand
   * compares references, which works because newRound assigns correctAnswer from portionItem1 or
   * portionItem2 directly.
   */
  @Override
  public TouchHandler getNextHandler() {
    
    String successText;
    String failText = PortionsGameModel.getInstance().formatPortionCount(portionCountCorrect);
    
    String rightAnswer = correctAnswer.getImage();
    boolean leftHand = portionItem1 == correctAnswer;
    
    // A visible second image on the correct hand selects the plural form
    int maxPortionCount = 1;
    if ((leftHand && (handLeft2.getVisibility()) == View.VISIBLE) ||
    	(!leftHand && (handRight2.getVisibility() == View.VISIBLE)))
    {
      // Integer.MAX_VALUE is only a large quantity, so getQuantityString picks a plural string
      // rather than the singular one.
      maxPortionCount = Integer.MAX_VALUE;
    }
    
    successText = getResources().getQuantityString(R.plurals.rr_portion_success, maxPortionCount, foodItem.getPortion(), foodItem.getItem());
    
    GameSession session = GameSession.getInstance();
    return session.startSetupFragmentWithTitles(false, successText, failText, rightAnswer);
  }

  @Override
  public void setMenuVisibility(final boolean visible) {
    super.setMenuVisibility(visible);
    if (!visible) {
      newRound();
    }
  }

  /**
   * Draws the two portions, chooses the correct one by coin flip, fixes the counts and fills both
   * hands. For each hand the second image is first made visible and may then be hidden.
   */
  public void newRound()
  {
    portionItem1 = PortionsGameModel.getInstance().getRandomPortion();
    // The second portion is drawn with the first one's item excluded, so the two hands show
    // different portions.
    portionItem2 = PortionsGameModel.getInstance().getRandomPortionExcluding(portionItem1.getItem());
    
    correctAnswer = portionItem1;
    incorrectAnswer = portionItem2;
    portionItem1OnLeft = true;
    if (Math.random() < 0.5)
    {
      portionItem1OnLeft = false;
      correctAnswer = portionItem2;
      incorrectAnswer = portionItem1;
    }
    
    // The food shown in the middle is looked up from the correct portion, so the food and the
    // correct hand belong together.
    foodItem = FoodManager.getInstance().getFoodByPortion(correctAnswer.getItem());
  
    portionCountCorrect = 1;
    portionCountIncorrect = 1;
    if (Math.random() < 0.5)
    	portionCountCorrect = 2;
    
    if (Math.random() < 0.5)
    	portionCountIncorrect = 2;
  
    // For foods whose portion count is "2", each count may be doubled again. For example,
    // portionCountCorrect 2 becomes 4 half the time.
    if (foodItem.getPortion_count().equalsIgnoreCase("2"))
    {
      if (Math.random() < 0.5)
        portionCountCorrect = 4;
    
      if (Math.random() < 0.5)
        portionCountIncorrect = 4;
    }
   
    Picasso.get().
    load(foodItem.getImage()).
    into(food);

    // portionItem1 is always shown on the left hand
    ImageView rightHand1 = handRight1;
    ImageView rightHand2 = handRight2;
    
    // Picks the correct portion's hand: the left hand when it is portionItem1, otherwise the right
    // hand.
    if (correctAnswer.equals(portionItem1))
    {
      rightHand1 = handLeft1;
      rightHand2 = handLeft2;
    }
    
    handLeft2.setVisibility(View.VISIBLE);
    handRight2.setVisibility(View.VISIBLE);

    // On the correct hand, one image stands for one unit of the food's portion count. If the
    // portion count is "1", count 1 shows one image and count 2 shows two. If it is "2", count 2
    // shows one image and count 4 shows two.
    if (portionCountCorrect == 1 || portionCountCorrect == 2 && foodItem.getPortion_count().equalsIgnoreCase("2"))
        rightHand2.setVisibility(View.INVISIBLE);

    // Each image is tagged with its RRPortions; onAnswerSelected reads the second image's tag to
    // learn which portion a hand holds.
    rightHand1.setTag(correctAnswer);
    rightHand2.setTag(correctAnswer);

    Picasso.get().
	    load(correctAnswer.getImage()).
	    into(rightHand1);
  
    Picasso.get().
	    load(correctAnswer.getImage()).
	    into(rightHand2);

    rightHand1 = handRight1;
    rightHand2 = handRight2;
    if (incorrectAnswer.equals(portionItem1))
    {
      rightHand1 = handLeft1;
      rightHand2 = handLeft2;
    }
    
    // The other hand shows one image for count 1, and for count 2 a fresh coin flip decides
    // between one and two images. Count 4 always shows two.
    if (portionCountIncorrect == 1 || (portionCountIncorrect == 2 && Math.random() < 0.5))
        rightHand2.setVisibility(View.INVISIBLE);

    rightHand1.setTag(incorrectAnswer);
    rightHand2.setTag(incorrectAnswer);

    Picasso.get().
	    load(incorrectAnswer.getImage()).
	    into(rightHand1);
  
    Picasso.get().
	    load(incorrectAnswer.getImage()).
	    into(rightHand2);

    // The title asks for the correct hand's count, formatted by PortionsGameModel.
    title.setText(String.format(getResources().getString(R.string.portion_choice_round_title),
        PortionsGameModel.getInstance().formatPortionCount(portionCountCorrect)));
  }

  /**
   * Scores a tap and installs a result screen whose image URL is the portion on the tapped hand,
   * taken from its second image's tag.
   */
  public void onAnswerSelected(boolean correct, boolean leftHandSelected)
  {  
    String successText;
    String failText = PortionsGameModel.getInstance().formatPortionCount(portionCountCorrect);
      
    String rightAnswer = ((RRPortions) (leftHandSelected ? handLeft2.getTag() : handRight2.getTag())).getImage();
      
    // Side that holds the correct answer
    boolean leftHand = correct == leftHandSelected;
    
    int maxPortionCount = 1;
    if ((leftHand && (handLeft2.getVisibility()) == View.VISIBLE) ||
    	(!leftHand && (handRight2.getVisibility() == View.VISIBLE)))
    {
      maxPortionCount = Integer.MAX_VALUE;
    }
    
    // The plural form follows whether the correct hand's second image is visible, so two visible
    // images produce the plural wording.
    successText = getResources().getQuantityString(R.plurals.rr_portion_success, maxPortionCount, correctAnswer.getItem(), foodItem.getItem());
    
    // Once a ResultFragment is the current handler, further taps add no new result.
    if (GameFragment.getInstance().currentGame.getTouchHandler() != null && GameFragment.getInstance().currentGame.getTouchHandler().getClass() == ResultFragment.class)
      return;

    TouchHandler resultFragment = GameSession.getInstance().startSetupFragmentWithTitles(correct, successText, failText, rightAnswer);
    GameFragment.getInstance().currentGame.setTouchHandler(resultFragment);
  }
  
  /**
   * Returns true for every event, which keeps the gesture here; only ACTION_DOWN scores. The left
   * hand holds portionItem1, so the tap is correct when that portion's id matches the correct one.
   */
  private boolean onLeftHandTouch(View view, MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      onAnswerSelected(portionItem1.getId() == correctAnswer.getId(), true);
    }

    return true;
  }

  /**
   * Same as the left hand, but it checks portionItem2 and reports the right hand as selected.
   */
  private boolean onRightHandTouch(View view, MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      onAnswerSelected(portionItem2.getId() == correctAnswer.getId(), false);
    }

    return true;
  }

  /**
   * Game-level touches are not consumed here; the hand containers handle their own touches.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    return false;
  }
}
