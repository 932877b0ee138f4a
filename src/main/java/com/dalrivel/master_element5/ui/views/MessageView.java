/*
 * Binds one chat Message into one of three layouts chosen by its class through
 * Constants.MESSAGE_TYPE, and routes taps to the screen's OnClickMessage. The screen sets the user
 * photo and the click callback through the setters. setData hides every layout, then shows and
 * fills only the chosen one, and for expert and bot messages rebuilds the answer buttons through
 * setBotAnswers. The helpers setText and setImage hide a view whose content is empty instead of
 * leaving it blank.
 */
package com.dalrivel.master_element5.ui.views;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.interfaces.OnClickMessage;
import com.dalrivel.master_element5.model.api.chat.Message;
import com.dalrivel.master_element5.model.api.chat.MessageFromBot;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.github.siyamed.shapeimageview.CircularImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import butterknife.ButterKnife;

/**
 * One chat message: the user's on the right, the expert's or the bot's on the left (with the
 * bot's answer buttons in two columns), a system line in the middle. A tap on a message or on a
 * bot answer goes to the OnClickMessage of the screen; for an answer the message carries it in
 * botAnswerMessageFromBot.
 */
public class MessageView extends BaseItemView<Message> {

    TextView mMessagePersonText;
    TextView mDateMessagePersonText;
    CircularImageView mPersonImage;
    RelativeLayout mPersonLayout;
    TextView mMessageExpertText;
    TextView mDateMessageExpertText;
    CircularImageView mExpertImage;
    RelativeLayout mExpertLayout;
    TextView mSystemTextView;
    CircularProgressView mProgressView;
    ImageView iv_expert_image;
    ImageView iv_user_image;
    RelativeLayout rl_body_user;
    RelativeLayout rl_body_expert;
    LinearLayout ll_colum_1_container;
    LinearLayout ll_colum_2_container;

    /**
     * Avatar of the current user, loaded on every person message.
     */
    private String mUserPhoto;
    private OnClickMessage mClickMessage;

    public MessageView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.view_message, this);
        ButterKnife.bind(this);
    }

    public void setmUserPhoto(String userPhoto) {
        mUserPhoto = userPhoto;
    }

    public void setmClickMessage(OnClickMessage clickMessage) {
        mClickMessage = clickMessage;
    }

    @Override
    public void setData(Message message) {
        // All layouts are hidden first, so a view bound again for another kind of message keeps
        // nothing of the previous layout.
        mPersonLayout.setVisibility(GONE);
        mExpertLayout.setVisibility(GONE);
        mSystemTextView.setVisibility(GONE);
        mProgressView.setVisibility(GONE);
        // getTime() is in seconds; multiplying by 1000L gives the milliseconds Date expects, as a
        // long, so 90 becomes 90000.
        String date = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(new Date(message.getTime() * 1000L));

        // PERSON_MESSAGE goes right, both expert kinds go left, and every other result falls to
        // the system line.
        switch (Constants.MESSAGE_TYPE.getTypeMessage(message.getClass_())) {
            case Message.PERSON_MESSAGE:
                mPersonLayout.setVisibility(VISIBLE);
                setText(mMessagePersonText, message.getMessage());
                mDateMessagePersonText.setText(date);
                setImage(iv_user_image, message.getAttached_file());
                Glide.with(getContext()).load(mUserPhoto).placeholder(R.drawable.chat_avatar_placeholder).into(mPersonImage);
                rl_body_user.setOnClickListener(v -> onClick(v, message));
                break;
            case Message.EXPERT_MESSAGE:
            case Message.EXPERT_MESSAGE_BOT:
                mExpertLayout.setVisibility(VISIBLE);
                // A null message becomes empty, so Html.fromHtml always gets text and an empty
                // bubble text is hidden while an attachment may still show.
                String text = message.getMessage() == null ? "" : message.getMessage();
                mMessageExpertText.setText(Html.fromHtml(text));
                mMessageExpertText.setVisibility(text.isEmpty() ? GONE : VISIBLE);
                mDateMessageExpertText.setText(date);
                setImage(iv_expert_image, message.getAttached_file());
                Glide.with(getContext()).load(message.getExpertAvatar()).placeholder(R.drawable.chat_avatar_placeholder).into(mExpertImage);
                rl_body_expert.setOnClickListener(v -> onClick(v, message));
                setBotAnswers(message);
                break;
            default:
                mSystemTextView.setVisibility(VISIBLE);
                mSystemTextView.setText(message.getMessage());
                mSystemTextView.setOnClickListener(v -> onClick(v, message));
                break;
        }
    }

    private void setBotAnswers(Message message) {
        // Both columns are cleared first, so buttons from an earlier bind are not added twice.
        ll_colum_1_container.removeAllViews();
        ll_colum_2_container.removeAllViews();
        if (message.bot_answer_options == null) {
            return;
        }
        for (int i = 0; i < message.bot_answer_options.size(); i++) {
            MessageFromBot answer = message.bot_answer_options.get(i);
            // Even indices go to the first column and odd ones to the second: five answers give
            // three on the left (0, 2, 4) and two on the right (1, 3).
            LinearLayout column = i % 2 == 0 ? ll_colum_1_container : ll_colum_2_container;
            // Inflating with the column as parent but without attaching gives the button the
            // column's layout params; addView below attaches it.
            TextView answerView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.row_bot_answer, column, false);
            answerView.setText(answer.answer_text);
            answerView.setOnClickListener(v -> {
                // The chosen answer is stored on the message itself before the callback, so the
                // handler reads it from the message it receives.
                message.botAnswerMessageFromBot = answer;
                onClick(v, message);
            });
            column.addView(answerView);
        }
    }

    private void setText(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    private void setImage(ImageView imageView, String image) {
        // An empty or null attachment hides the image and clears any picture left from a previous
        // bind.
        if (image == null || image.isEmpty()) {
            imageView.setVisibility(GONE);
            imageView.setImageDrawable(null);
        } else {
            imageView.setVisibility(VISIBLE);
            Glide.with(getContext()).load(image).into(imageView);
        }
    }

    private void onClick(View view, Message message) {
        if (mClickMessage != null) {
            mClickMessage.onClickListener(view, message);
        }
    }
}
