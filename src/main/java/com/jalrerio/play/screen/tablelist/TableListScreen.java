/*
 * Builds the table-list lobby: a cropped background, then init() lays out the zone logo, a
 * fast-play image, the table holder with its refresh button and the top and bottom bar, passing
 * taps to TableListController. The bar listens to the tracked player from init() until hide(). The
 * other public methods open dialogs over the stage when the controller asks. pause() and dispose()
 * also close the controller's pending yes/no dialog and clear its invitation list.
 */
package com.jalrerio.play.screen.tablelist;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.CustomDialog;
import com.jalrerio.play.base.actor.TPImageBtn;
import com.jalrerio.play.base.controller.IController;
import com.jalrerio.play.base.datamodel.Zone;
import com.jalrerio.play.base.dialog.ConfirmDialog;
import com.jalrerio.play.base.dialog.ICallBack;
import com.jalrerio.play.base.dialog.RuleDialog;
import com.jalrerio.play.base.screen.BaseScreen;
import com.jalrerio.play.base.screen.BaseUIScreen;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.response.userhome.ChargingSMSListRespone;
import com.jalrerio.play.screen.charging.ShopScreen;
import com.jalrerio.play.screen.creategame.CreateGameDialog;
import com.jalrerio.play.screen.leaderboard.LeaderBoardDialog;
import com.jalrerio.play.screen.login.ChangeColorClickListener;
import com.jalrerio.play.screen.settingdialog.SettingDialog;
import com.jalrerio.play.screen.tablelist.datamodel.TableData;
import com.jalrerio.play.screen.tablelist.element.RoomHolder;
import com.jalrerio.play.screen.tablelist.element.TableHolder;
import com.jalrerio.play.screen.tablelist.element.TopAndBottomView;
import com.jalrerio.play.screen.tablelist.element.TopFunctionHolder;
import com.jalrerio.play.screen.userhome.element.EventDialog;
import com.jalrerio.play.screen.userhome.element.MailDialog;
import com.jalrerio.play.util.Util;

public class TableListScreen extends BaseUIScreen<TableListController>{
	private TopAndBottomView topAndBottom;
	public  TopFunctionHolder topFunctionHolder;
	public  RoomHolder roomHolder;
	public  TableHolder tableHolder;
	public SettingDialog settingDialog;
	public Table rootScreenTB;
	Image logoGame;
	
	public TableListScreen(IController controller) {
		super(controller);
	}

	@Override
	protected void onCreateBackground(OnBackgroundCallBack bgCallBack) {
		backgroundActor = new Image(AssetHelper.getInstance().userHomeAss.background);	
		commonLayer.addActor(backgroundActor);
		bgCallBack.setFillMode(OnBackgroundCallBack.FillMode.CROP);
	}

	@Override
	protected void onCreate() {	
		init();
	}

	public Group textLayer;
	
	public void updateTableList(Array<TableData> tableList){
		
	}
	
	protected MailDialog mailDialog;
	public CustomDialog phoneDialog;

	private CreateGameDialog createGameDialog;

	public void showCreateGameDialog(){
		// Created once and reused; every call refreshes it with the zone's minimum room money,
		// player counts and table names.
		if(createGameDialog == null) createGameDialog = new CreateGameDialog(controller);
	    // shrink() trims the player-count array's backing storage to its size and returns it, so
	    // the dialog gets an array with no spare slots.
	    createGameDialog.update(Tracker.getInstance().zone.minRoomMoney, Tracker.getInstance().zone.numPlayerList.shrink(),Tracker.getInstance().zone.tableNameData);
	    createGameDialog.show(stage);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
	}

	public EventDialog eventTab;
	public ShopScreen shopTab;
	
	public  void showShopTab(ChargingSMSListRespone res){
		// A new ShopScreen is built on each call from the player's id and the charging list in the
		// response.
		hideLoading();
		shopTab = new ShopScreen(Tracker.getInstance().self.id, stage, res, AssetHelper.getInstance().commonAss.dialogBgWhiteNP);
		shopTab.show(stage);
	}
	
	private RuleDialog ruleDialog;
	public void showRuleDialog(Zone zone){
		ruleDialog = new RuleDialog("Chi tiết");
		// Only the first guide entry and the first money entry are joined, with no separator;
		// first() throws if either list is empty.
		String msg = zone.ruleGameData.guideList.first().getText() + zone.ruleGameData.moneyList.first().getText(); 
        ruleDialog.setText(msg);
        ruleDialog.show(stage);
	}
	
	public void settingBtnPressed(Stage stage){
		
		// A new SettingDialog is made on every press and shown on the given stage rather than this
		// screen's own.
		settingDialog = new SettingDialog();
		settingDialog.show(stage , controller);

	}
	
	public LeaderBoardDialog leaderBoardDialog;
	public void init(){
		// Freeing the previous views lets init() run again without stacking duplicates of these
		// actors.
		Util.freeActor(topAndBottom);
		Util.freeActor(topFunctionHolder);
		Util.freeActor(roomHolder);
		Util.freeActor(tableHolder);
		Util.freeActor(titleImg);
		
		// Resets the shared static timer of ChangeColorClickListener each time the lobby is built.
		ChangeColorClickListener.time = 0;
		
		topAndBottom = new TableListTopAndBottomView(this);
		
		topFunctionHolder = new TopFunctionHolder(controller);
		// Both holders are built hidden and are not added to any layer here.
		topFunctionHolder.setVisible(false);
		roomHolder = new RoomHolder(controller);
		roomHolder.setVisible(false);
		// Paired with removeListener in hide(); the view built here is the one that must be
		// removed there.
		Tracker.getInstance().self.addListener(topAndBottom);
		
		textLayer = new Group();
		commonLayer.addActor(textLayer);
		textLayer.setTransform(false);
		
		Group touchableTextLayer = new Group();
		touchableTextLayer.setTransform(false);
		commonLayer.addActor(touchableTextLayer);
		// childrenOnly lets the group's children take touches while the group itself does not;
		// textLayer takes none at all.
		touchableTextLayer.setTouchable(Touchable.childrenOnly);
		textLayer.setTouchable(Touchable.disabled);
		
		
		
		tableHolder = new TableHolder(controller);
		tableHolder.setPosition(65, 45);
		
		// The logo comes from the asset entry for the current zone's id, so Tracker's zone must be
		// set before init() runs.
		logoGame = new Image(AssetHelper.getInstance().getZone(Tracker.getInstance().zone.id).zoneTR);
	    logoGame.setSize(logoGame.getWidth()/3, logoGame.getHeight()/3);
		// Scaled to a third; y is half the screen height plus half the logo height, so at height
		// 480 with a logo 90 tall it sits at 285.
		logoGame.setPosition(2,ResolutionHelper.getVirtualHeight()/2+logoGame.getHeight()/2);
		commonLayer.addActor(logoGame);
		
		tableHolder.setZIndex(2);
		topAndBottom.setZIndex(2);
		
		Image choi_ngay = new Image(AssetHelper.getInstance().userHomeAss.fastPlayTR);
		choi_ngay.setSize(65,24);
		// Centred under the logo and lowered by half its own height plus 18; with the logo at y
		// 285 the image lands at 255.
		choi_ngay.setPosition(logoGame.getX()+logoGame.getWidth()/2-choi_ngay.getWidth()/2,logoGame.getY()-choi_ngay.getHeight()/2-18);
		choi_ngay.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y){
				super.clicked(event, x, y);
				controller.fastPlayerBtnPressed();
			}
		});
		
		TPImageBtn refreshBtn = new TPImageBtn(AssetHelper.getInstance().userHomeAss.btnF5);
		refreshBtn.setPressEffect(TPImageBtn.PressEffect.COLORIZE);
		refreshBtn.setSize(refreshBtn.getWidth()/2, refreshBtn.getHeight()/2);
		// Placed inside the table holder's top-right corner, 10 units from its right edge with its
		// centre 13 units below its top.
		refreshBtn.setPosition(tableHolder.getX()+tableHolder.getWidth()-10-refreshBtn.getWidth(), tableHolder.getY()+tableHolder.getHeight()-13-refreshBtn.getHeight()/2);
		refreshBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y){
				controller.refreshBtnPressed();
			}
		});
		
		// Added after the logo; later actors draw over earlier ones, so the top and bottom bar
		// ends up above the rest.
		commonLayer.addActor(choi_ngay);
		commonLayer.addActor(tableHolder);	
		commonLayer.addActor(refreshBtn);
		commonLayer.addActor(topAndBottom);
		
	}

	@Override
	public void pause() {		
		super.pause();
		// Hides the controller's pending yes/no dialog and replaces the invitation list with an
		// empty array.
		if (controller.YNDialog != null) {
			controller.YNDialog.hide();
			controller.inviDataList = new Array<>();
		}
	}

	public ConfirmDialog confirmError;

	public void showConfirmDialog(String msg) {
		// Each call replaces confirmError, so the field only refers to the latest dialog.
		confirmError = new ConfirmDialog("Thông Báo");
		confirmError.button("OK", "ok");
		confirmError.setText(msg);
		// The controller is registered as listener here, unlike the callback overload below.
		confirmError.setListener(controller);
		confirmError.show(stage);
	}

	public void showDialog(String msg){
		confirmError = new ConfirmDialog("Thông Báo");
		// No button is added, so this dialog has no OK action.
		confirmError.setText(msg);
		confirmError.show(stage);
	}


	public void showConfirmDialog(String msg,ICallBack whenOkClick){
		confirmError = new ConfirmDialog("Thông Báo");
		// The callback runs on OK; no listener is set, so the controller is not told of the click.
		confirmError.button("OK", "ok",whenOkClick);
		confirmError.setText(msg);
		confirmError.show(stage);
	}

	Image titleImg;

	@Override
	public void hide() {
		super.hide();
		// A later show() builds and registers a new view through init().
		Tracker.getInstance().self.removeListener(topAndBottom);
	}

	@Override
	public void dispose() {		
		super.dispose();
		// Same cleanup as pause(), repeated on dispose.
		if (controller.YNDialog != null) {
			controller.YNDialog.hide();
			controller.inviDataList = new Array<>();
		}
	}
}
