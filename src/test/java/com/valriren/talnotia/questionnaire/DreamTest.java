/*
 * These Robolectric tests drive the dream quiz from its intro screen through MjcsContentActivity
 * to MjcsResultActivity. Each test gets a new Quiz in setUp, which logs in and records every
 * screen it opens, and tearDown destroys those screens. start() taps the intro's start button and
 * follows the activity it launches. answerAll picks the same letter on every question, idling one
 * second after each pick so the screen can advance by itself, then taps submit and follows to the
 * result. Expected texts come straight from the server API, or from a sum of fixed points per
 * letter.
 */
package com.valriren.talnotia.questionnaire;

import static com.valriren.talnotia.questionnaire.Quiz.pass;
import static com.valriren.talnotia.questionnaire.Quiz.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.valriren.talnotia.R;
import com.valriren.talnotia.ui.main.DreamTestActivity;
import com.valriren.talnotia.ui.mjcs.MjcsContentActivity;
import com.valriren.talnotia.ui.mjcs.MjcsResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The dream test: its questions from the stand-in, answering A-D, the scored result and grade, retaking. */
@RunWith(RobolectricTestRunner.class)
public class DreamTest {
    /**
     * Created anew for each test; it holds the login token and the controllers of every screen
     * opened, which tearDown destroys.
     */
    private Quiz quiz;

    @Before
    public void setUp() {
        quiz = new Quiz();
    }

    @After
    public void tearDown() {
        quiz.close();
    }

    /** The dream test screen as the home tab's card opens it, then its start button. */
    private MjcsContentActivity start() {
        // open builds the activity from a plain Intent and runs setup on it, so the screen is
        // created, started and resumed before the tap.
        DreamTestActivity intro = quiz.open(DreamTestActivity.class);
        tap(intro.findViewById(R.id.btn_mjcs_start_start));
        // follow waits until the intro has started an activity, fails unless that activity is
        // MjcsContentActivity, and then opens it with the Intent the intro built.
        return quiz.follow(intro, MjcsContentActivity.class);
    }

    /**
     * Indexed by the letter argument of answerAll: 0 is A and 3 is D.
     */
    private static final int[] OPTIONS = {R.id.rb_option_a, R.id.rb_option_b, R.id.rb_option_c, R.id.rb_option_d};

    /** Answers every question with the same letter (0-3 for A-D) and submits. */
    private MjcsResultActivity answerAll(MjcsContentActivity quizScreen, int letter) {
        int n = quizScreen.questions.size();
        for (int i = 0; i < n; i++) {
            // Each pick plus idle must move exactly one question; if the delayed advance did not
            // run, the index lags and this check fails on the next round.
            assertEquals(i, quizScreen.questionIndex);
            tap(quizScreen.findViewById(OPTIONS[letter]));
            // The move to the next question is a delayed step, so the main looper is idled for
            // 1000 ms before the next pick.
            pass(1000);
        }
        // On the last question the next button carries the submit label, so this tap ends the quiz
        // instead of advancing.
        assertEquals("提交", quizScreen.btnNextQuestion.getText().toString());
        tap(quizScreen.btnNextQuestion);
        return quiz.follow(quizScreen, MjcsResultActivity.class);
    }

    private static int image(ImageView v) {
        // Robolectric's shadow of the drawable reports the resource it was created from, so it can
        // be compared with R.drawable constants.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static String grade(MjcsResultActivity r) {
        // The grade is spread over three text views; joining them gives the full label compared
        // below.
        return "" + r.tvPfdj1.getText() + r.tvPfdj2.getText() + r.tvPfdj3.getText();
    }

    @Test
    public void answeredThroughItShowsTheStandInsScoreAndGrade() {
        // The first question is fetched with the same token, so the screen's first title and
        // option A can be checked against it.
        JsonObject first = Quiz.api("/gate-way/system/title/app/list", quiz.token, null).getAsJsonArray().get(0).getAsJsonObject();
        MjcsContentActivity questions = start();
        // The title is "sort. title": a sort of 1 and a title "X" would show "1. X".
        assertEquals(first.get("sort").getAsInt() + ". " + first.get("title").getAsString(), questions.tvQuestionTitle.getText().toString());
        assertEquals("A. " + first.get("questionA").getAsString(), questions.rbOptionATv.getText().toString());
        // On the first question the previous button is labelled as the exit button.
        assertEquals("退出", questions.btnPreviousQuestion.getText().toString());

        MjcsResultActivity result = answerAll(questions, 3);   // D is 4 points: 5 questions, 20

        assertEquals("20", result.tvPfdjScore.getText().toString());
        assertEquals("巫师级", grade(result));
        assertEquals(R.drawable.img_grade_wizard, image(result.ivPfdj));
        assertFalse(result.tvMjcpContent.getText().toString().isEmpty());
    }

    @Test
    public void retakeStartsAFreshQuiz() {
        MjcsResultActivity result = answerAll(start(), 1);     // B: 10
        assertEquals("学生级", grade(result));
        // A total of 10 shows this grade label with the img_grade_genius drawable.
        assertEquals(R.drawable.img_grade_genius, image(result.ivPfdj));

        // The retake button finishes the result screen and starts a new content screen.
        tap(result.findViewById(R.id.btn_cxks));
        assertTrue(result.isFinishing());
        MjcsContentActivity again = quiz.follow(result, MjcsContentActivity.class);
        assertEquals(0, again.questionIndex);
        // The new run begins at question 0 with option B unselected, so the first run's answers
        // are not carried over.
        assertFalse(again.rbOptionBIv.isSelected());
        MjcsResultActivity second = answerAll(again, 0);       // A: 5
        assertEquals("5", second.tvPfdjScore.getText().toString());
        // The three runs give this mapping: 5 shows 入门级 with img_grade_startter, 10 shows 学生级, and
        // 20 shows 巫师级.
        assertEquals("入门级", grade(second));
        assertEquals(R.drawable.img_grade_startter, image(second.ivPfdj));
    }

    @Test
    public void nextNeedsAnAnswerAndSubmitNeedsThemAll() {
        MjcsContentActivity questions = start();

        // With no choice made, next only shows a toast and the index stays at 0.
        tap(questions.btnNextQuestion);
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
        assertEquals(0, questions.questionIndex);

        tap(questions.findViewById(R.id.rb_option_c));
        pass(1000);
        assertEquals(1, questions.questionIndex);
        tap(questions.findViewById(R.id.rb_option_a));
        tap(questions.btnPreviousQuestion);     // back before the choice moves on by itself
        // After going back, idling past the delay leaves the index at 0, so the advance from the
        // choice on question 1 does not take effect.
        pass(1000);
        assertEquals(0, questions.questionIndex);
        assertTrue("the stored answer is shown again", questions.rbOptionCIv.isSelected());
        // Question 0 already holds an answer, so next moves on to question 1 with no toast.
        tap(questions.btnNextQuestion);
        // This answers questions 1 through size-2 and leaves the last one blank; with 5 questions
        // it answers 1, 2 and 3 and stops at index 4.
        for (int i = 1; i < questions.questions.size() - 1; i++) {
            tap(questions.findViewById(R.id.rb_option_a));
            pass(1000);
        }
        tap(questions.btnNextQuestion);
        // Submitting with a question still blank shows this toast and leaves the index on the last
        // question.
        assertEquals("请确认全部题目作答完成后再提交！", ShadowToast.getTextOfLatestToast());
        assertEquals(questions.questions.size() - 1, questions.questionIndex);
    }
}
