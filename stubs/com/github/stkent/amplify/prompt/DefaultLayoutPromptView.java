// Replacement for Amplify's prompt view (not served here): asks whether the user enjoys the app,
// thanks for the answer and hides; reports each step to its listeners.
package com.github.stkent.amplify.prompt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.stkent.amplify.feedback.IFeedbackCollector;
import com.github.stkent.amplify.tracking.PromptViewEvent;
import com.github.stkent.amplify.tracking.interfaces.IEvent;
import com.github.stkent.amplify.tracking.interfaces.IEventListener;

import java.util.ArrayList;
import java.util.List;

import static com.github.stkent.amplify.tracking.PromptViewEvent.PROMPT_DISMISSED;
import static com.github.stkent.amplify.tracking.PromptViewEvent.PROMPT_SHOWN;
import static com.github.stkent.amplify.tracking.PromptViewEvent.THANKS_SHOWN;
import static com.github.stkent.amplify.tracking.PromptViewEvent.USER_GAVE_CRITICAL_FEEDBACK;
import static com.github.stkent.amplify.tracking.PromptViewEvent.USER_GAVE_POSITIVE_FEEDBACK;

public class DefaultLayoutPromptView extends LinearLayout {

    private static final long THANKS_MILLIS = 2000;

    private final List<IEventListener> listeners = new ArrayList<>();

    public DefaultLayoutPromptView(Context context) {
        this(context, null);
    }

    public DefaultLayoutPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public void addPromptEventListener(IEventListener listener) {
        listeners.add(listener);
    }

    /** Asks the question; an answer runs its collectors, then onAnswered. Called by Amplify. */
    public void show(IFeedbackCollector[] positiveCollectors, IFeedbackCollector[] criticalCollectors, Runnable onAnswered) {
        removeAllViews();
        addView(text("Você está gostando do app?"));
        addView(answerButton("Sim", USER_GAVE_POSITIVE_FEEDBACK, positiveCollectors, onAnswered));
        addView(answerButton("Não", USER_GAVE_CRITICAL_FEEDBACK, criticalCollectors, onAnswered));
        setVisibility(VISIBLE);
        report(PROMPT_SHOWN);
    }

    private Button answerButton(String label, final PromptViewEvent answer,
            final IFeedbackCollector[] collectors, final Runnable onAnswered) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                report(answer);
                for (IFeedbackCollector collector : collectors) {
                    // Amplify asks a second question before opening feedback. Here the collectors
                    // run straight after the first answer, and their results are ignored.
                    collector.collectFeedback(getContext());
                }
                onAnswered.run();
                removeAllViews();
                addView(text("Obrigado pela sua opinião!"));
                report(THANKS_SHOWN);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(GONE);
                        report(PROMPT_DISMISSED);
                    }
                }, THANKS_MILLIS);
            }
        });
        return button;
    }

    private TextView text(String value) {
        TextView textView = new TextView(getContext());
        textView.setText(value);
        return textView;
    }

    private void report(IEvent event) {
        for (IEventListener listener : listeners) {
            listener.notifyEventTriggered(event);
        }
    }
}
