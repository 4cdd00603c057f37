/*
 * Base screen for composing and publishing text with emoticons, topics, @mentions, contact names
 * and attached images. Subclasses supply the request URL, the parameter map built from the text,
 * the title resource and the success and clear hooks. initViews must look up the views before
 * initOthers wires listeners onto them. Picker screens return through onActivityResult, which
 * inserts their results at the cursor with insertText. send either uploads the images together
 * with the text or posts the text through submitContent, then shows a notification and finishes
 * when a network is available.
 */
package com.soltatia.qimingdao.app.core.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.constant.Emoticons;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.core.adapter.IconGridAdapter;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.crm.model.Business;
import com.soltatia.qimingdao.app.crm.model.Client;
import com.soltatia.qimingdao.app.profile.model.FollowGroup;
import com.soltatia.qimingdao.login.ImageUploadUtil;
import com.soltatia.qimingdao.login.NetworkUtil;
import com.soltatia.qimingdao.dialog.BitmapUtil;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.util.KeyboardUtil;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.StringHelper;
import com.soltatia.qimingdao.multiimgpick.ChooseMultiImgActivity;
import com.soltatia.qimingdao.multiimgpick.ImageItem;
import com.soltatia.qimingdao.net.RequestFactory;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * @Description: 创建内容页面的抽象类
 */
public abstract class AbCreateActivity extends BaseActivity implements View.OnTouchListener {

    protected EditText contentEdit;// 内容編輯框
    protected ImageView contactButton, topicButton, atButton, pictureButton, emojiButton, previewButton;// 工具栏按钮
    protected TextView boldButton, optionButton;// B按钮，清空按钮
    protected LinearLayout toolbarLayout;// 键盘上方的布局
    protected boolean boldEnabled;// 加粗图标的显示
    protected List pageViews;// 表情页视图
    protected ViewPager facePager;// 表情容器
    /**
     * Static, so the selected image list is shared by every instance and outlives the screen.
     * initListeners clears it on each start, send clears it after handing a copy to the upload,
     * and restoreImages replaces it with the picker's list.
     */
    public static ArrayList imagePaths = new ArrayList();// 图片数据
    ImageGridAdapter imageAdapter;
    /**
     * addImage appends this value and previewImage opens it, so it must hold a path before result
     * 101 arrives.
     */
    protected String imagePath = "";// 图片路径
    private GridView imageGrid;// 展示图片的控件
    /**
     * Decides which items the image dialog offers and which branch send takes.
     */
    protected boolean hasImages;// 是否有图片
    protected LinearLayout emojiPanel, dotsLayout;
    protected int pageIndex;
    /**
     * initialText and extraInt come from the opening intent; extraInt is -1 when the extra is
     * absent.
     */
    protected String initialText;
    protected int extraInt;

    /**
     * Handles the choice made in the image source dialog that openPictureChooser shows.
     */
    protected ImageSourceListener dialogListener = new ImageSourceListener(this);

    public abstract String getRequestUrl();

    /**
     * Called by submitContent with the trimmed text, line breaks already removed, to build the
     * POST body.
     */
    public abstract Map buildParams(String content);

    public abstract int getTitleResId();

    /**
     * 初始化表情相关视图
     */
    private void initFacePages() {
        // Builds four emoji grid pages, each with an IconGridAdapter for page index 0 to 3, and
        // adds one indicator dot per page to dotsLayout.
        pageViews = new ArrayList();

        for (int i = 0; i < 4; i++) {
            GridView view = (GridView) getLayoutInflater().inflate(
                    R.layout.include_create_emoji, null);
            IconGridAdapter adapter = new IconGridAdapter(i);
            view.setAdapter(adapter);
            view.setSelector(new ColorDrawable());
            view.setOnItemClickListener(new EmojiItemClickListener(this));
            pageViews.add(view);

            ImageView imageView = (ImageView) getLayoutInflater().inflate(R.layout.list_dot, null);
            if (imageView != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The dot's width is set equal to its height so it is square, and
                // list_spacing_normal sets the gap between dots.
                params.height = resources.getDimensionPixelSize(R.dimen.list_spacing_large);// 设置表情下面小圆点的宽高
                params.width = params.height;
                params.rightMargin = resources
                        .getDimensionPixelSize(R.dimen.list_spacing_normal);
                imageView.setLayoutParams(params);

                dotsLayout.addView(imageView);
            }

            // Runs inside the loop, so after the last page is added, dot 0 is the highlighted one.
            updateDots(0);
        }
    }

    /**
     * Offers a second set of dialog items once images are attached.
     */
    final int getImageSourceArrayId() {
        return hasImages ? R.array.weibo_create_image_choose2
                : R.array.weibo_create_image_choose;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create;
    }

    @Override
    protected void initData() {
        // 初始化Tile
        helper.subTitle = getString(getTitleResId());
        helper.titleIcon = R.drawable.img_topbar_back_selector;
        helper.title = getString(R.string.back);
        helper.actionIcon = R.drawable.img_topbar_back_selector;
        helper.actionTitle = getString(R.string.publish);
        helper.actionClickListener = this;
    }

    @Override
    protected void initListeners() {
        // 初始化图片列表
        imagePaths.clear();
        // The static image list is cleared first because another instance may have left paths in
        // it, and then the subclass resets its own input.
        clearInput();
    }

    /**
     * 初始化内容区控件
     */
    @Override
    protected void initViews() {
        // 接收intent传值
        initialText = getIntent().getStringExtra("INTENT_STR");
        extraInt = getIntent().getIntExtra("INTENT_INT", -1);
        contentEdit = (EditText) findViewById(R.id.edit_note_content);
        boldButton = (TextView) findViewById(R.id.tv_bold);
        optionButton = (TextView) findViewById(R.id.tv_option);
        toolbarLayout = (LinearLayout) findViewById(R.id.layout_tool);

        pictureButton = (ImageView) findViewById(R.id.iv_picture);
        topicButton = (ImageView) findViewById(R.id.iv_topic);
        atButton = (ImageView) findViewById(R.id.iv_at);
        emojiButton = (ImageView) findViewById(R.id.iv_emoji);
        previewButton = (ImageView) findViewById(R.id.iv_visibility);
        facePager = (ViewPager) findViewById(R.id.vPager);
        emojiPanel = (LinearLayout) findViewById(R.id.layout_emoji);
        dotsLayout = (LinearLayout) findViewById(R.id.dots_layout);
        contactButton = (ImageView) findViewById(R.id.iv_contact);

        // The toolbar picture button is hidden, although its click listener is still registered in
        // initOthers.
        pictureButton.setVisibility(View.GONE);// 隐藏图片按钮
        imageGrid = (GridView) findViewById(R.id.grid_image);
        imageGrid.setNumColumns(4);// 设置每行摆放4张图
        // Must come after dotsLayout is found, because initFacePages adds the page dots into it.
        initFacePages();
    }

    /**
     * 初始化事件监听器
     */
    @Override
    protected void initOthers() {
        // Touching the text box closes the emoji panel through onTouch.
        contentEdit.setOnTouchListener(this);
        boldButton.setOnClickListener(this);
        optionButton.setOnClickListener(this);
        pictureButton.setOnClickListener(this);
        topicButton.setOnClickListener(this);
        atButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);
        facePager.setAdapter(new EmojiPagerAdapter(this));
        facePager.setOnPageChangeListener(new PageChangeListener(this));
        contentEdit.addTextChangedListener(new InputTextWatcher(this));
    }

    @Override
    public boolean isFlingEnabled() {
        return false;
    }

    /**
     * 处理其他页面返回的intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only successful results are handled. Request 101 is let through even without an intent,
        // because addImage reads imagePath rather than the intent.
        if (resultCode == RESULT_OK) {
            if (intent != null || requestCode == 101) {
                switch (requestCode) {
                    case 100:// 打开图片选择界面并返回处理的图片结果
                        restoreImages(intent);
                        break;
                    case 101:// 打开图片界面并返回处理的图片结果
                        addImage();
                        break;
                    case 34:// 接收选择话题Activity的处理结果
                        String topicString = intent.getStringExtra("INTENT_STR");
                        Logger.info("CreateActivity", "收到的话题是：" + topicString);

                        if (topicString != null) {
                            // The topic is wrapped in hash marks; for example, "sales" is inserted
                            // as "#sales#".
                            insertText("#" + topicString + "#", -1);
                        }
                        break;
                    case 35:// 接收跳转到@名单的intent并在确认后执行的逻辑
                        Serializable s = intent.getSerializableExtra("INTENT_OBJECT");
                        if (s instanceof UserModel) {
                            UserModel targetUser = (UserModel) s;
                            String userString = targetUser.getUname();

                            Logger.info("CreateActivity", "收到的联系人是：" + userString);

                            if (userString != null) {
                                // A single mention is inserted as "@name " with a trailing space,
                                // so the next text starts separately.
                                insertText("@" + userString + " ", -1);
                            }
                        } else if (s instanceof FollowGroup) {
                            FollowGroup group = (FollowGroup) s;
                            List<UserModel> users = group.getUsers();
                            StringBuilder builder = new StringBuilder(users.size() * 3);
                            for (UserModel model : users) {
                                String uName = model.getUname();
                                if (!TextUtils.isEmpty(uName)) {
                                    builder.append("@" + uName + " ");
                                }
                            }

                            if (!TextUtils.isEmpty(builder.toString())) {
                                insertText(builder.toString(), -1);
                            }
                        }
                        break;
                    case 36:// 添加商机话题时的处理
                        ArrayList<Business> businesses = (ArrayList<Business>) intent
                                .getSerializableExtra("DATA");
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < businesses.size(); i++) {
                            // Each business name becomes "#name#", joined with no separator.
                            buffer.append("#" + businesses.get(i).getName() + "#");
                        }
                        insertText(buffer.toString(), -1);
                        break;
                    case 37:// 将联系人名称插入文本内容中
                        ArrayList<Client> clients = (ArrayList<Client>) intent
                                .getSerializableExtra("DATA");
                        StringBuffer bufferClient = new StringBuffer();
                        for (int i = 0; i < clients.size(); i++) {
                            // Contact names are wrapped in braces and joined with no separator;
                            // for example, two clients give "{Li}{Wang}".
                            bufferClient.append("{" + clients.get(i).getName() + "}");
                        }
                        insertText(bufferClient.toString(), -1);
                        break;
                }
            } else {
                Logger.info("CreateActivity", "CreateActivity的onActivityResult接收到空的返回值");
            }
        }
    }

    /**
     * 设置监听事件以及处理
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_ll_right:
                send();// 点击标题栏右侧按钮时发布
                break;
            case R.id.iv_picture:
                openPictureChooser();// 打开图片对话框
                break;
            case R.id.iv_topic:
                openTopicChooser();// 打开话题对话框
                break;
            case R.id.iv_at:
                openAtUserChooser();// 打开联系人对话框
                break;
            case R.id.iv_emoji:// 打开表情
                toggleEmojiPanel();
                break;
            case R.id.iv_contact:
                openContactChooser(); // 查看联系人
                break;
            case R.id.iv_visibility:
                previewImage();
                break;
            case R.id.tv_bold: // 切换加粗
                // Flips the bold flag, then redraws the B button's icon to match.
                boldEnabled = !boldEnabled;
                updateBoldIcon();
                break;
            case R.id.tv_option:
                // Asks for confirmation before clearing; ClearTextListener acts on the user's
                // answer.
                DialogUtil.showConfirmDialog(activity, R.string.clear_content_confirm,
                        new ClearTextListener(this));// 清空模态框
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the EditText still handle the touch itself, for the cursor and
        // keyboard.
        hideEmojiPanel();

        return false;
    }

    public abstract void onSendSuccess();

    public abstract void clearInput();

    /**
     * 隐藏表情面板
     */
    protected void hideEmojiPanel() {
        // Does nothing when the panel is already hidden. Otherwise it restores the icon, hides the
        // panel and brings the keyboard back.
        if (emojiPanel.isShown()) {
            emojiButton.setImageResource(R.drawable.ic_emoji_normal);// 更改button状态
            emojiPanel.setVisibility(View.GONE);// 隐藏表情面板
            KeyboardUtil.showKeyboard(contentEdit, activity);
        }
    }

    /**
     * Shows the dot at selectIndex in yellow and every other dot in white; an index past the last
     * dot leaves all of them white.
     */
    void updateDots(int selectIndex) {
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            ImageView imageView = (ImageView) dotsLayout.getChildAt(i);
            if (imageView != null) {
                if (i == selectIndex) {
                    imageView.setImageResource(R.drawable.ic_yellow_dot);
                } else {
                    imageView.setImageResource(R.drawable.ic_white_dot);
                }
            }
        }
    }

    protected void updateBoldIcon() {
        if (boldEnabled) {
            boldButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bold_selected, 0, 0, 0);
        } else {
            boldButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bold_normal, 0, 0, 0);
        }
    }

    /**
     * 打开图片对话框
     */
    public void openPictureChooser() {
        DialogUtil.showTitledItemsDialog(activity, R.string.choose_photo, getImageSourceArrayId(),
                dialogListener);
    }

    /**
     * 打开话题的activity
     */
    public void openTopicChooser() {
        Intent intent = new Intent(activity, ChooseSendTopicActivity.class);
        // These request codes match the cases in onActivityResult: 34 for a topic, 35 for an @user
        // and 37 for a contact.
        startActivityForResult(intent, 34);
    }

    /**
     * 打开@界面
     */
    public void openAtUserChooser() {
        Intent intent = new Intent(activity, ChooseAtUserActivity.class);
        startActivityForResult(intent, 35);
    }

    /**
     * 创建流程中打开电话联系人（非@联系人）
     */
    public void openContactChooser() {
        Intent intent = new Intent(activity, ChooseUserActivity.class);
        intent.putExtra("CHOOSE_USER_SOURCE", 1);
        startActivityForResult(intent, 37);
    }

    /**
     * 打开（隐藏）表情面板
     */
    public void toggleEmojiPanel() {
        // Closing restores the icon and hides the panel through hideEmojiPanel, which also shows
        // the keyboard. Opening selects the icon, hides the keyboard and then shows the panel in
        // its place.
        if (emojiPanel.isShown()) {
            // 更改button状态
            emojiButton.setImageResource(R.drawable.ic_emoji_normal);
            // 设置软键盘模式
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // 隐藏表情面板
            hideEmojiPanel();
        } else {
            // 更改button状态
            emojiButton.setImageResource(R.drawable.ic_emoji_selected);
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The keyboard is hidden before the panel appears, so the two are not shown together.
            KeyboardUtil.hideKeyboard(activity);
            emojiPanel.setVisibility(View.VISIBLE);// 显示表情面板
        }
    }

    /**
     * 将text插入到相应的text里面，如果是表情就显示表情
     * 
     * @param text 要插入的文本
     * @param res 表情索引，-1 表示普通文本
     */
    public void insertText(String text, int res) {
        // 提取相关的初始化属性
        int offset = contentEdit.getSelectionStart();
        // getSelectionStart gives -1 when the text box has no cursor, and that case goes to append
        // below.
        Editable editable = contentEdit.getEditableText();

        // res indexes Emoticons.emptyIds. The decoded bitmap is scaled and spans the whole
        // inserted text, so the code text is drawn as the image. If decoding fails, the plain text
        // is inserted instead.
        if (res != -1) {
            Bitmap bitmap = null;
            bitmap = BitmapFactory.decodeResource(getResources(), Emoticons.emptyIds[res]);

            if (bitmap != null) {
                bitmap = BitmapUtil.scaleBitmap(bitmap);
                ImageSpan imageSpan = new ImageSpan(activity, bitmap);
                SpannableString spannableString = new SpannableString(text);
                // An exclusive span keeps text typed next to the emoticon outside the image.
                spannableString.setSpan(imageSpan, 0, text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // With 10 characters, an offset of 10 or -1 appends at the end, while an offset of
                // 3 inserts before the fourth character.
                if (offset < 0 || offset >= editable.length()) {
                    editable.append(spannableString);
                } else {
                    editable.insert(offset, spannableString);
                }
            } else {
                if (offset < 0 || offset >= editable.length()) {
                    editable.append(text);
                } else {
                    editable.insert(offset, text);
                }
            }
        } else {
            if (offset < 0 || offset >= editable.length()) {
                editable.append(text);// 在结尾添加一条新text
            } else {
                editable.insert(offset, text);// 在offset位置添加一个字符
            }
        }
    }

    /**
     * 发布内容：有图片时上传图片，否则提交文字内容
     */
    public void send() {
        // The text is trimmed and its line breaks are removed before either branch runs.
        String content = StringHelper.removeLineBreaks(contentEdit.getText().toString().trim());
        if (hasImages) {
            // With images attached, empty text is replaced by a default string, so the upload
            // always carries content.
            if (content.length() == 0)
                content = this.getString(R.string.default_wiki_content);

            // A copy is passed to the upload, so clearing the shared list on the next line does
            // not empty it.
            ImageUploadUtil.uploadWeiboImages(content, new ArrayList(imagePaths), activity);
            imagePaths.clear();
            // The notification and finish happen only when a network is available. Otherwise the
            // screen stays open, although the image list has already been cleared.
            if (NetworkUtil.isNetworkAvailable(activity)) { //在有网络的情况下才有通知栏
                DialogUtil.postNotification(activity.getApplicationContext(), null,
                        getString(R.string.weibo_publish_success), getString(R.string.weibo_publish_success),
                        5, new Intent(), 0, 1);
                activity.finish();
            }
        } else {
            if (content.length() == 0) {
                // With no images, empty text shows a prompt and stops without sending.
                Toast.makeText(this, R.string.please_input_content, Toast.LENGTH_SHORT).show();
                return;
            } else {
                // The request is started before the notification, and the screen finishes without
                // waiting for PublishCallback.
                submitContent(content);
                if (NetworkUtil.isNetworkAvailable(activity)) { //在有网络的情况下才有通知栏
                    DialogUtil.postNotification(activity.getApplicationContext(), null,
                            getString(R.string.weibo_publish_success), getString(R.string.weibo_publish_success),
                            5, new Intent(), 0, 1);
                    activity.finish();
                }
            }
        }
    }

    /**
     * 向服务器发送发布动态请求
     * 
     * @param content
     */
    private void submitContent(String content) {
        startRequest(RequestFactory.newPostRequest(getRequestUrl(),
                buildParams(content), new PublishCallback(this, activity)));
    }

    /**
     * Adds the single image at imagePath, unless the list already holds
     * ChooseMultiImgActivity.maxSelectCount paths; in that case it only shows a toast.
     */
    private void addImage() {
        // 判断图片的个数是否大于最大值
        if (imagePaths.size() >= ChooseMultiImgActivity.maxSelectCount) {
            Toast.makeText(activity, "最多上传" + ChooseMultiImgActivity.maxSelectCount + "张图片",
                    Toast.LENGTH_SHORT).show();
        } else {
            imagePaths.add(imagePath);

            // The adapter is created on the first added image and reused for later ones.
            if (imageAdapter == null) {
                imageAdapter = new ImageGridAdapter(this, activity);
                imageGrid.setAdapter(imageAdapter);
                imageGrid.setOnItemClickListener(imageAdapter);
                imageGrid.setVisibility(View.VISIBLE);
            }

            ImageItem item = new ImageItem("", imagePath);
            imageAdapter.addItem(item);
            hasImages = true;
        }
    }

    private void restoreImages(Intent intent) {
        // Replaces the shared list with the picker's result and rebuilds the grid adapter from it.
        imagePaths = intent.getStringArrayListExtra(ChooseMultiImgActivity.EXTRA_IMG_PATHS);
        if (imagePaths.size() > 0) {
            List imageItems = new ArrayList();
            for (String path : (ArrayList<String>) imagePaths) {
                imageItems.add(new ImageItem("", path));
            }
            imageAdapter = new ImageGridAdapter(this, activity, imageItems);
            imageGrid.setAdapter(imageAdapter);
            imageGrid.setOnItemClickListener(imageAdapter);
            imageGrid.setVisibility(View.VISIBLE);
            hasImages = true;
        } else {
            hasImages = false;
            // INVISIBLE hides the empty grid but keeps its space in the layout.
            imageGrid.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 打开相应的图片
     */
    public void previewImage() {
        // Opens only imagePath, the most recent single image, in an external viewer; nothing
        // happens when no images are attached.
        if (hasImages) {// 当有图片
            Intent viewIntent = new Intent("android.intent.action.VIEW");
            Uri targetUri = Uri.fromFile(new File(imagePath));
            viewIntent.setDataAndType(targetUri, "image/*");
            startActivity(viewIntent);
        }
    }
}
