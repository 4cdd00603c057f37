/*
 * Turns a plain string into styled, clickable text for a TextView. setRichText wraps the string in
 * a SpannableString and runs a fixed chain of passes: emoji images, URL links, topic, business or
 * client links chosen by type, mentions, and then a colour pass. Each pass matches against the
 * same unmodified string and only adds spans, so match offsets always line up with the text.
 * LinkMovementMethod is what lets the clickable spans receive taps.
 */
package com.soltatia.qimingdao.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.soltatia.qimingdao.app.base.constant.Emoticons;
import com.soltatia.qimingdao.util.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextHelper {

    public static SpannableString applyEmojis(String emojiString, Context context, SpannableString orig) {
        // Matches letters in square brackets, such as [smile] or [Smile]. createEmojiSpan compares
        // with equals, so a case variant gets an image only if that exact text is a tag.
        Pattern pattern = Pattern.compile("\\[[a-z]+\\]", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(emojiString);
        while (matcher.find()) {
            Logger.info("QM_UserFaceHelper", "匹配到表情："+matcher.group());
            ImageSpan preEmoji = createEmojiSpan(context, matcher.group());
            // Unknown codes give null and stay as plain text.
            if (preEmoji != null) {
                orig.setSpan(preEmoji, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE );
            }
        }
        return orig;
    }

    private static SpannableString applyHighlights(String highlightString, SpannableString orig) {
        // Colours URLs, #...#, @mentions and {...} for every type, even where no click span was
        // added. BusinessDetailSpan and ClientDetailSpan set no colour themselves, so this pass
        // supplies theirs.
        return applyColorPattern(
                highlightString,
                "((https?)://([a-zA-Z0-9\\-.]+)((?:/[a-zA-Z0-9\\-._?,'+\\&%$=~*!():@\\\\]*)+)?)|(#(.+?)#)|(@[\\u4e00-\\u9fa5\\w\\-]+)|(\\{.+?\\})",
                Color.rgb(0x33, 0x66, 0xCC), orig);
    }

    private static SpannableString applyColorPattern(String str,
                                                     String pattern, int color, SpannableString emojiString) {
        Pattern p = Pattern.compile(pattern);
        Matcher matcher = p.matcher(str);
        while (matcher.find()) {
            emojiString.setSpan(new ForegroundColorSpan(color),
                    matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return emojiString;
    }

    private static ImageSpan createEmojiSpan(Context context, String emojiCode) {
        Drawable ret = null;
        int len = Emoticons.emoticonTags.length;
        // emoticonTags and emptyIds are parallel arrays, and so are specialTags and iconResIds.
        // The first equal tag picks the id at its own index, and the second pair is searched only
        // when the first finds nothing.
        for (int i = 0; i < len; i++) {
            if (Emoticons.emoticonTags[i].equals(emojiCode)) {
                int id = Emoticons.emptyIds[i];
                ret = context.getResources().getDrawable(id);
                break;
            }
        }
        if (ret == null) {
            for (int i = 0; i < Emoticons.specialTags.length; i++) {
                if (Emoticons.specialTags[i].equals(emojiCode)) {
                    int id = Emoticons.iconResIds[i];
                    ret = context.getResources().getDrawable(id);
                    break;
                }
            }
        }

        ImageSpan retImageSpan = null;
        if (ret != null) {
            Logger.info("QM_UserFaceHelper", "生成表情Drawable："+emojiCode);

            // The division happens first: a 48-pixel-wide drawable gives 48/3*2 = 32, so with the
            // left edge at 5 it is drawn 27 pixels wide.
            ret.setBounds(5, 5,
                    ret.getIntrinsicWidth()/3*2, ret.getIntrinsicHeight()/3*2);
            retImageSpan = new ImageSpan(ret, ImageSpan.ALIGN_BASELINE);
        }
        return retImageSpan;
    }

    public static void setRichText(TextView view, String type, String... text) {
        Context context = view.getContext();
        // Only the first string is used. With no strings this line throws, and it sits before the
        // try.
        String str = text[0];
        try {
            SpannableString emoji = new SpannableString(str);
            emoji = applyEmojis(str, context, emoji);
            emoji = applyUrls(str, emoji);
            // "feed" links #...# as topics, while "otherFeed" links #...# to businesses and {...}
            // to clients; other types get neither. A null type throws inside the try.
            if (type.equals("feed")){
                emoji = applyFeedTopics(str, emoji);
            } else if (type.equals("otherFeed")) {
                emoji = applyBusinessLinks(str, emoji);
                emoji = applyClientLinks(str, emoji);
            }
            emoji = applyMentions(str, emoji);
            emoji = applyHighlights(str, emoji);
            view.setText(emoji);
            view.setMovementMethod(new LinkMovementMethod());
    	} catch (Exception e) {
    		view.setText(str);
		}
    }

    private static SpannableString applyMentions(String on, SpannableString spstr) {
    	Pattern p = Pattern.compile("@[\\u4e00-\\u9fa5\\w\\-]+");
        Matcher matcher = p.matcher(on);
        while (matcher.find()) {
            spstr.setSpan(new MentionSpan(matcher.group()),
                    matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spstr;
    }

    private static SpannableString applyBusinessLinks(String on, SpannableString spstr) {
        Pattern p = Pattern.compile("#(.+?)#");
        Matcher matcher = p.matcher(on);
        while (matcher.find()) {
            spstr.setSpan(new BusinessDetailSpan(matcher.group()),
                    matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spstr;
    }

    private static SpannableString applyFeedTopics(String on, SpannableString spstr) {
        // The lazy match pairs hashes from left to right: "#a# x #b#" gives "#a#" and "#b#",
        // hashes included.
        Pattern p = Pattern.compile("#(.+?)#");
        Matcher matcher = p.matcher(on);
        while (matcher.find()) {
            spstr.setSpan(new FeedSearchSpan(matcher.group()),
                    matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spstr;
    }

    private static SpannableString applyClientLinks(String on, SpannableString spstr) {
        Pattern p = Pattern.compile("\\{.+?\\}");
        Matcher matcher = p.matcher(on);
        while (matcher.find()) {
            spstr.setSpan(new ClientDetailSpan(matcher.group()),
                    matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spstr;
    }

    private static SpannableString applyUrls(String on, SpannableString spstr) {
        Pattern p = Pattern.compile("(https?)://([a-zA-Z0-9\\-.]+)((?:/[a-zA-Z0-9\\-._?,'+\\&%$=~*!():@\\\\]*)+)?",Pattern.CASE_INSENSITIVE);
        Matcher matcher = p.matcher(on);
        while (matcher.find()) {
            spstr.setSpan(new LinkClickableSpan(matcher.group()),
                    matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spstr;
    }
}
