/*
 * Holds typed references to the chat views: the send button, the message text field, the message
 * RecyclerView, a RelativeLayout named noPlanRL and the send container. ChatPanelBinding finds
 * these views and passes them to the protected constructor, which stores each one in a final
 * field.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChatBinding
  extends ViewDataBinding
{
  public final AppCompatButton buttonSend;
  
  public final AppCompatEditText chatMessageText;
  
  public final RecyclerView chatlist;
  
  public final RelativeLayout noPlanRL;
  
  public final FrameLayout sendContainer;
  
  protected ChatBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton buttonSend, AppCompatEditText chatMessageText, RecyclerView chatlist, RelativeLayout noPlanRL, FrameLayout sendContainer)
  {
    super(bindingComponent, root, localFieldCount);
    this.buttonSend = buttonSend;
    this.chatMessageText = chatMessageText;
    this.chatlist = chatlist;
    this.noPlanRL = noPlanRL;
    this.sendContainer = sendContainer;
  }
}
