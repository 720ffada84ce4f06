/*
 * Shows a single-tab dialog that lists events as collapsible headers inside a scroll pane. It can
 * be opened from the table list screen or the user home screen. updateEventList(Array, type)
 * builds one EventObject per event, adds it to the shared eventObjects list and shows the dialog
 * on the matching screen's stage. Clicking a header expands it, marks the event read in
 * preferences and asks the owning controller for its detail. The detail text then arrives through
 * updateTextEventDetail, which rebuilds the list from the same EventObject actors. The open entry
 * gets a wrapped detail row beneath its header. idEventNow records which event is open, so a
 * second click on it closes it.
 */
package com.jalrerio.play.screen.userhome.element;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.actor.TPScrollPane;
import com.jalrerio.play.base.dialog.BaseTabDialog;
import com.jalrerio.play.manager.PreferenceManager;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.tablelist.TableListController;
import com.jalrerio.play.screen.tablelist.TableListScreen;
import com.jalrerio.play.screen.userhome.UserHomeController;
import com.jalrerio.play.screen.userhome.UserHomeScreen;
import com.jalrerio.play.screen.userhome.datamodel.EventData;

import java.util.ArrayList;
import java.util.Iterator;

public class EventDialog extends BaseTabDialog {
	public Array<EventData> listEvent;
	/**
	 * Holds the most recently constructed dialog; both constructors assign it.
	 */
	public static EventDialog INSTANCE;
	public Image background;
	public Table commonTables;
	public Image eventIcon;
	public Label textEvent, textEventDetail;
	public Image clickEvent, verticalLine;
	public int type;
	public Array<EventData> eventDataList = new Array<EventData>();
	private EventObject eventObject;
	private TPScrollPane rootScroll;
	private Table rootTable;
	/**
	 * -1 means no event is currently open.
	 */
	public int idEventNow = -1;
	/**
	 * Filled by updateEventList(Array, type), then reused by the detail rebuild and walked by
	 * whenClickMe to collapse every entry.
	 */
	ArrayList<EventObject> eventObjects = new ArrayList<EventDialog.EventObject>();
	TableListController tcontroler;
	UserHomeController controler;

	/**
	 * Sets only tcontroler, leaving controler null. The dialog must then be shown with type 2, and
	 * clicks fall through to tcontroler.
	 */
	public EventDialog(NinePatch dialogBgNP, TableListController mController) {
		super(dialogBgNP);
		INSTANCE = this;
		tcontroler = mController;
		TabItem[] items = new TabItem[] {
				new TabItem("SỰ KIỆN",
						AssetHelper.getInstance().userHomeAss.tab1BtnStyle),
		};
		this.setTabItems(items);
		// Clears the tracker's chkEvent flag as soon as the dialog is constructed.
		Tracker.getInstance().self.chkEvent = false;
	}

	/**
	 * Sets only controler; updateEventList must then get a type other than 2, and whenClickMe uses
	 * this controller.
	 */
	public EventDialog(NinePatch dialogBgNP, UserHomeController mController) {
		super(dialogBgNP);
		INSTANCE = this;
		controler = mController;
		TabItem[] items = new TabItem[] {
				new TabItem("SỰ KIỆN",
						AssetHelper.getInstance().userHomeAss.tab1BtnStyle),
		};
		this.setTabItems(items);
		Tracker.getInstance().self.chkEvent = false;
	}

	/**
	 * Clears and detaches the previous scroll pane, then builds a fresh top-centred table in a new
	 * pane. The pane is 6 narrower and 15 shorter than the container, sits at (3, 5) and scrolls
	 * only vertically. Callers fill the returned table.
	 */
	public Table initScollPanel() {
		// remove old content
		if (rootScroll != null) {
			rootScroll.clear();
		}
		this.getDialogContainer().removeActor(rootScroll);

		// create and init new content
		rootTable = new Table();
		rootTable.align(Align.center | Align.top);

		rootScroll = new TPScrollPane(rootTable,
				AssetHelper.getInstance().commonAss.defaultSPS);
		this.getDialogContainer().addActor(rootScroll);
		rootScroll.setSize(this.getDialogContainer().getWidth() - 6,
				this.getDialogContainer().getHeight() - 15);
		rootScroll.setPosition(3, 5f);
		rootScroll.setScrollingDisabled(true, false);

		return rootTable;
	}

	public void updateEventList(Array<EventData> eventList, int type) {
		rootTable = initScollPanel();
		eventDataList = eventList;
		for (EventData eventData : eventList) {
			// The identity search gives each entry a 1-based order, so the third array element is
			// labelled "3"; if the same object appears twice, it takes the first index.
			eventObject = new EventObject(eventList.indexOf(eventData, true) + 1, eventData);
			eventObject.addListener(eventObject.listener);
			rootTable.add(eventObject).size(eventObject.getWidth(),
					eventObject.getHeight());
			eventObjects.add(eventObject);
			rootTable.row();
		}
		// Type 2 shows the dialog on the table list screen through tcontroler; any other value
		// uses the user home screen through controler. Loading is hidden on the chosen screen.
		if(type==2){
			this.show(((TableListScreen) tcontroler.getScreen()).stage, TabDialogTransition.FAST);
			((TableListScreen) tcontroler.getScreen()).hideLoading();
		}else {
			this.show(((UserHomeScreen) controler.getScreen()).stage, TabDialogTransition.FAST);
			((UserHomeScreen) controler.getScreen()).hideLoading();
		}
	}

	/**
	 * Rebuilds the visible list from the EventObject actors already built rather than from
	 * EventData, so their expanded state survives. Only entries with isCollapse false get a detail
	 * row.
	 */
	public void updateEventList(String eventDetailInfo, int eventID) {
		rootTable = initScollPanel();
		for (EventObject eventObject : eventObjects) {
			eventObject.addListener(eventObject.listener);
			rootTable.add(eventObject).size(eventObject.getWidth(), eventObject.getHeight());
			// the expanded entry gets its detail text shown below its header
			if (eventObject.isCollapse == false) {
				final Table detailTable = new Table();
				// Calling expand again keeps the arrow rotated to 90 on the rebuilt entry.
				eventObject.expand();
				rootTable.row();

				eventObject.contentLabel = new Label("\n" + eventDetailInfo
						+ "\n", AssetHelper.getInstance().commonAss.smallLS);
				eventObject.contentLabel
						.setWidth(getDialogContainer().getWidth() - 30);
				eventObject.contentLabel.setWrap(true);
				eventObject.contentLabel.setAlignment(Align.left);
				detailTable.setBackground(new NinePatchDrawable(
						AssetHelper.getInstance().userHomeAss.tabDownNP));

				// The row height is measured by laying out the raw detail text at the entry width
				// minus 15, wrapped. The table cell is that height plus 20, and the label inside
				// is padded 20 on top and 10 below.
				GlyphLayout layout = new GlyphLayout();
				layout.setText(eventObject.contentLabel.getStyle().font,
						eventDetailInfo, eventObject.getColor(),
						eventObject.getWidth() - 15, Align.left, true);

				rootTable.add(detailTable)
						.size(eventObject.getWidth(), layout.height + 20)
						.padTop(0f);
				// Z-index 0 draws the detail background behind the table's other children.
				detailTable.setZIndex(0);
				detailTable.add(eventObject.contentLabel)
						.size(getDialogContainer().getWidth() - 30, layout.height)
						.padTop(20).align(Align.center | Align.left).padBottom(10);
			}
			rootTable.row();
		}
	}

	public void updateTextEventDetail(String eventDetailInfo, int eventID) {
		updateEventList(eventDetailInfo, eventID);
	}

	public interface EventScreenDialogListener {
		public void getEventDetail(int eventID);
	}

	/**
	 * One header row made of an order number, a separator, an event icon, the title, and an arrow
	 * that rotates to show the expanded state.
	 */
	public class EventObject extends Group {
		public EventListener listener = new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				whenClickMe();
				super.clicked(e, x, y);
			}
		};
		/**
		 * Entries start collapsed.
		 */
		private boolean isCollapse = true;
		private Table headerTable;
		private Label titleLb;
		private Image iconImg;
		private Image expandIconImg;
		private Label orderLB,contentLabel;
		EventData eventData;

		public EventObject(int order, EventData eventData) {
			orderLB = new Label("" + order,
					AssetHelper.getInstance().commonAss.smallLS);
			orderLB.setAlignment(Align.center);
			this.eventData = eventData;

			headerTable = new Table();
			headerTable.setSize(getDialogContainer().getWidth() - 20, 22);
			addActor(headerTable);
			headerTable.setBackground(AssetHelper.getInstance().userHomeAss.eventBgTR);
			headerTable.align(Align.center | Align.left);
			headerTable.padLeft(3);
			verticalLine = new Image(
					AssetHelper.getInstance().tableListAss.verticalSeperatorTR);

			iconImg = new Image(AssetHelper.getInstance().commonAss.iconEventRg);
			iconImg.setSize(18, 18);
			headerTable.add(orderLB).pad(6);
			headerTable.add(verticalLine).size(1, 14);
			headerTable.add(iconImg).size(18, 18).padLeft(3).padRight(5);

			titleLb = new Label(eventData.title,
					AssetHelper.getInstance().commonAss.smallLS);
			titleLb.setAlignment(Align.center | Align.left | Align.right);
			headerTable.add(titleLb);

			expandIconImg = new Image(
					AssetHelper.getInstance().commonAss.sortIconTR);
			expandIconImg.setSize(15, 15);
			expandIconImg.setOrigin(expandIconImg.getWidth() / 2,
					expandIconImg.getHeight() / 2);
			headerTable.addActor(expandIconImg);
			// The arrow is placed by coordinates, not in a table cell, 3 in from the header's
			// right edge; with a 300-wide container the header is 280 wide and the arrow x is 280
			// - 15 - 3 = 262.
			expandIconImg.setPosition(headerTable.getWidth()
					- expandIconImg.getWidth() - 3, headerTable.getHeight() / 2
					- expandIconImg.getHeight() / 2 - 1);
			// Sizing the group to its header lets the list cells use getWidth and getHeight for
			// the row size.
			setSize(headerTable.getWidth(), headerTable.getHeight());
			
			// events already opened once are marked as read
			if(PreferenceManager.getInstance().get(""+eventData.eventID, String.class)!=null) {
				iconImg.setDrawable(new TextureRegionDrawable(AssetHelper.getInstance().commonAss.icon2EventRG));
			}
		}

		public void expand() {
			expandIconImg.setRotation(90);
			isCollapse = false;
		}

		public void whenClickMe() {
			
			// This entry is in eventObjects too, so the loop also collapses it, and the isCollapse
			// check below then expands it. Closing on a second click is handled by the idEventNow
			// check instead.
			for (EventObject eventObject : eventObjects) {
				eventObject.collapse();
			}
			if (isCollapse) {
				expand();
				// Marks the event read and swaps its icon right away, without waiting for a
				// rebuild.
				PreferenceManager.getInstance().save(eventData.eventID+"", "true", String.class);
				iconImg.setDrawable(new TextureRegionDrawable(AssetHelper.getInstance().commonAss.icon2EventRG));
			} else {
				collapse();
			}
			// A second click on the open event marks every entry collapsed, resets this arrow and
			// clears idEventNow, so the rebuild that follows adds no detail row.
			if (idEventNow == eventData.eventID) {
				Iterator<EventObject> iterator = eventObjects.iterator();
				while (iterator.hasNext()) {
					iterator.next().isCollapse = true;
					expandIconImg.setRotation(0);
					idEventNow = -1;
				}
			} else {
				idEventNow = eventData.eventID;
			}
			// Detail is requested on every click, closing ones included, through the controller
			// of the screen that opened the dialog.
			if (controler != null) controler.getEventDetail(eventData.eventID);
			else tcontroler.getEventDetail(eventData.eventID);
		}

		public void collapse() {
			expandIconImg.setRotation(0);
			isCollapse = true;
		}
	}
}
