/*
 * Client-side management panel for one company, drawn as a fixed 340×300 container screen with
 * four tabs. The tabs cover overview with tax and recruitment settings, a member list with salary,
 * kick and rank controls, deposit and withdrawal, and a quest list with delivery and quest
 * creation. buildWidgets creates the text boxes and button coordinates for the current tab and the
 * viewer's rank, and the draw and click code read those same coordinates, so a layout change must
 * be made in both places. Clicks send packets through ModNetwork.CHANNEL and also patch the local
 * Company copy so the screen shows the change at once. Quest indices always refer to the filtered
 * list from getActiveQuests.
 */
package com.priteria.economyjobs.screen;

import com.priteria.economyjobs.company.Company;
import com.priteria.economyjobs.company.CompanyMember;
import com.priteria.economyjobs.company.CompanyQuest;
import com.priteria.economyjobs.company.CompanyRank;
import com.priteria.economyjobs.company.QuestType;
import com.priteria.economyjobs.data.CompanyData;
import com.priteria.economyjobs.network.ModNetwork;
import com.priteria.economyjobs.network.PacketCompanyAction;
import com.priteria.economyjobs.network.PacketCompanyFinance;
import com.priteria.economyjobs.network.PacketCompanyQuest;
import com.priteria.economyjobs.network.PacketCompanySalary;
import com.priteria.economyjobs.network.PacketCompanySettings;
import com.priteria.economyjobs.network.PacketDeliverItems;
import com.priteria.economymod.data.BankData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class CompanyScreen extends AbstractContainerScreen<CompanyMenu> {

    private static final int GUI_W = 340;
    private static final int GUI_H = 300;
    /**
     * Null until set by the four-argument constructor, looked up from the menu's id in m_7856_, or
     * replaced by updateCompanyData; buildWidgets and m_7286_ stop early while it is null, and the
     * click handler only handles tabs in that case.
     */
    private Company company;
    /**
     * Sent as a string in every outgoing packet; updateCompanyData replaces company but leaves
     * this value as it was.
     */
    private UUID    companyId;
    /**
     * Index into TABS, 0 to 3; only a tab click changes it, and that click also resets
     * memberScroll and rebuilds the widgets.
     */
    private int     tab = 0;

    /**
     * The tab loops in m_7286_ and m_6375_ both size themselves from this array, with each tab 74
     * px wide at a 78 px stride starting at x+5.
     */
    private static final String[] TABS = { "\u00a7eAper\u00e7u", "\u00a7bMembres", "\u00a7aFinances", "\u00a7dQu\u00eates" };

    // Membres
    private int memberScroll = 0;
    /**
     * Sizes salBoxes, salBtnX and salBtnY. It also drives the scroll limit and the scrollbar thumb
     * height.
     */
    private static final int MEMBERS_PER_PAGE = 5;
    /**
     * Row pitch of the member list: each row box is 32 px tall with a 2 px gap, so five rows fill
     * 170 px from y+42, which is also the scrollbar track height.
     */
    private static final int ITEM_H = 34;

    // Widgets
    private EditBox taxInput;
    private EditBox depositInput;
    private EditBox withdrawInput;
    /**
     * Sized to MEMBERS_PER_PAGE. The slot index is the row's position on the visible page.
     */
    private final EditBox[] salBoxes  = new EditBox[MEMBERS_PER_PAGE];
    /**
     * Top-left corners of buttons computed in buildWidgets and read by both the drawing and click
     * code; they keep old values when their widget is not built, so each use first tests the
     * related box for null or the viewer's rank.
     */
    private int taxBtnX, taxBtnY, toggleBtnX, toggleBtnY;
    private int depBtnX, depBtnY, witBtnX, witBtnY;
    /**
     * Confirm-button corners per visible slot, placed 58 px right of that slot's salary box and 1
     * px higher.
     */
    private final int[] salBtnX = new int[MEMBERS_PER_PAGE];
    private final int[] salBtnY = new int[MEMBERS_PER_PAGE];

    // Quetes (patron)
    private EditBox questTargetInput;
    private EditBox questLabelInput;
    private EditBox questGoalInput;
    private EditBox questMinPctInput;
    private EditBox questDurInput;
    /**
     * Quest type and target chosen in the creation form; selectedTargetIdx indexes
     * getTargetsForType(selectedQuestType) and is reset to 0 whenever the type changes.
     */
    private QuestType selectedQuestType = QuestType.MINE_ITEMS;
    private int selectedTargetIdx = 0;
    /**
     * While true on tab 3, the target list is drawn over the form and the next click in the owner
     * quest branch is spent closing it or choosing a row.
     */
    private boolean dropdownOpen = false;

    // Scroll de la liste de quetes
    private int questListScroll = 0; // index du 1er item visible
    private int selectedQuestIdx = 0; // quete selectionnee dans la liste

    private static final int QUEST_LIST_ROWS = 3; // nb de quetes visibles dans la liste
    /**
     * Creation-form positions are kept here so renderQuests and the click handler place labels and
     * hit areas relative to them instead of repeating the arithmetic from buildWidgets.
     */
    private int questTypeBtnX, questTypeBtnY;
    private int questCreateBtnX, questCreateBtnY;
    private int questCancelBtnX, questCancelBtnY;
    private int questDropBtnX, questDropBtnY;

    // Livraison (membre)
    private EditBox deliverQtyInput;
    /**
     * Delivery button corner; it is only drawn or clicked while deliverQtyInput is non-null.
     */
    private int deliverBtnX, deliverBtnY;

    /** Factory */
    public static CompanyScreen create(CompanyMenu menu, Inventory inv, Component title) {
        // The company stays null here and is looked up from the menu's id in m_7856_.
        return new CompanyScreen(menu, inv, title);
    }

    /** Constructeur standard */
    public CompanyScreen(CompanyMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_ = GUI_W;
        this.f_97727_ = GUI_H;
    }

    /** Constructeur avec company direct */
    public CompanyScreen(CompanyMenu menu, Inventory inv, Component title, Company company) {
        super(menu, inv, title);
        this.f_97726_ = GUI_W;
        this.f_97727_ = GUI_H;
        this.company = company;
        // Reads company.companyId directly, so this constructor needs a non-null company.
        this.companyId = company.companyId;
    }

    @Override
    protected void m_7856_() {
        // The super call comes first, then the company lookup, then buildWidgets, which reads
        // f_97735_ and f_97736_ as the panel origin and company for the role checks.
        super.m_7856_();
        // Only runs when no company was passed in; an empty id leaves company null, and a
        // malformed id makes UUID.fromString throw, which is swallowed with the same result.
        if (company == null) {
            String idStr = f_97732_.getCompanyId();
            if (!idStr.isEmpty()) {
                try { companyId = UUID.fromString(idStr); company = CompanyData.getCompany(companyId); }
                catch (Exception ignored) {}
            }
        }
        buildWidgets();
    }

    private void buildWidgets() {
        // After m_169413_ every box field is nulled, then only the boxes this tab and this
        // viewer's rank allow are created and registered with m_7787_. Null fields are how the
        // draw, click and key code tell whether a control exists. New boxes are filled from
        // company data or fixed defaults, so typed text never survives a rebuild.
        m_169413_();
        taxInput = null; depositInput = null; withdrawInput = null;
        for (int i = 0; i < MEMBERS_PER_PAGE; i++) salBoxes[i] = null;
        questTargetInput = null; questLabelInput = null; questGoalInput = null;
        questMinPctInput = null; questDurInput = null; deliverQtyInput = null;
        // Any rebuild also closes the target dropdown.
        dropdownOpen = false;
        if (company == null) return;

        UUID myUUID = f_96541_.f_91074_.m_20148_();
        CompanyMember me = company.getMember(myUUID);
        // Roles are recomputed on each rebuild, so a rank changed locally by a click takes effect
        // on the next call.
        boolean isOwner   = me != null && me.rank == CompanyRank.OWNER;
        boolean isManager = me != null && me.rank.canManageMembers();
        int x = f_97735_, y = f_97736_;

        switch (tab) {
            case 0 -> {
                if (isOwner) {
                    // Matches renderOverview, where cy is y+44: the label sits at cy+122, this
                    // field at cy+134, and the recruitment toggle at cy+158.
                    int fieldY = y + 44 + 134;
                    taxInput = new EditBox(f_96547_, x + 10, fieldY, 70, 12, Component.m_237113_(""));
                    taxInput.m_94199_(3); taxInput.m_94194_(true); taxInput.m_94186_(true);
                    taxInput.m_94144_(String.valueOf(company.taxRate));
                    taxInput.m_94151_(s -> {});
                    m_7787_(taxInput);
                    taxBtnX = x + 86; taxBtnY = fieldY - 1; toggleBtnX = x + 10; toggleBtnY = y + 44 + 158;
                }
            }
            case 1 -> {
                List<CompanyMember> members = company.getMembersSorted();
                int lx = x + 4, ly = y + 42;
                // Same slice as renderMembers and the member click code: slots 0 to 4 show list
                // indices memberScroll to memberScroll+4, cut at the list end; e.g. 7 members
                // scrolled by 3 show indices 3 to 6 in slots 0 to 3.
                int start = memberScroll;
                int end   = Math.min(start + MEMBERS_PER_PAGE, members.size());
                for (int i = start; i < end; i++) {
                    CompanyMember m = members.get(i);
                    boolean isMe = m.playerUUID.equals(myUUID);
                    // Managers may edit anyone but themselves and the owner; the owner may also
                    // edit their own row.
                    boolean canEdit = isManager && !isMe && m.rank != CompanyRank.OWNER;
                    boolean canEditOwn = isOwner && isMe;
                    // Rows the viewer may not edit get no box, so that slot stays null and no
                    // salary button is drawn or clicked there.
                    if (!canEdit && !canEditOwn) continue;
                    int slot = i - start, iy = ly + slot * ITEM_H;
                    // Box at x+160 and confirm button at x+218, 26 wide, ending before the rank
                    // button at x+248 and the kick button at x+282.
                    int eY = iy + 11, eX = x + GUI_W - 180;
                    salBoxes[slot] = new EditBox(f_96547_, eX, eY, 55, 12, Component.m_237113_(""));
                    salBoxes[slot].m_94199_(10); salBoxes[slot].m_94194_(true); salBoxes[slot].m_94186_(true);
                    salBoxes[slot].m_94144_(String.valueOf(m.salary));
                    salBoxes[slot].m_94151_(s -> {});
                    m_7787_(salBoxes[slot]);
                    salBtnX[slot] = eX + 58; salBtnY[slot] = eY - 1;
                }
            }
            case 2 -> {
                int cy = y + 44;
                // Sits 14 px under the deposit label drawn at cy+62 in renderFinances; the
                // withdrawal pair follows the same spacing at cy+104 and cy+118.
                depositInput = new EditBox(f_96547_, x + 10, cy + 76, 100, 12, Component.m_237113_(""));
                depositInput.m_94199_(15); depositInput.m_94194_(true); depositInput.m_94186_(true);
                depositInput.m_94144_("0"); depositInput.m_94151_(s -> {});
                m_7787_(depositInput);
                depBtnX = x + 116; depBtnY = cy + 75;
                if (isOwner) {
                    withdrawInput = new EditBox(f_96547_, x + 10, cy + 118, 100, 12, Component.m_237113_(""));
                    withdrawInput.m_94199_(15); withdrawInput.m_94194_(true); withdrawInput.m_94186_(true);
                    withdrawInput.m_94144_("0"); withdrawInput.m_94151_(s -> {});
                    m_7787_(withdrawInput);
                    witBtnX = x + 116; witBtnY = cy + 117;
                }
            }
            case 3 -> {
                // Champ livraison si la quete selectionnee est une livraison
                List<CompanyQuest> aqList = getActiveQuests();
                if (!aqList.isEmpty()) {
                    // selectedQuestIdx can point past the end after quests expire; clamping keeps
                    // get() in range, e.g. index 4 with 3 active quests reads index 2.
                    int selIdx = Math.min(selectedQuestIdx, aqList.size() - 1);
                    CompanyQuest aq = aqList.get(selIdx);
                    if (aq.type == QuestType.DELIVER_ITEMS) {
                        // renderQuests draws the "Qte a livrer:" label at dY+48, which works out
                        // to y+162 (list at y+58, three 16 px rows, then 8 px), so the label and
                        // this box share a row.
                        int deliverY = f_97736_ + 163;
                        deliverQtyInput = new EditBox(f_96547_, f_97735_ + 85, deliverY, 55, 12, Component.m_237113_(""));
                        deliverQtyInput.m_94199_(6); deliverQtyInput.m_94194_(true); deliverQtyInput.m_94186_(true);
                        deliverQtyInput.m_94144_("1"); deliverQtyInput.m_94151_(s -> {});
                        m_7787_(deliverQtyInput);
                        deliverBtnX = f_97735_ + 148; deliverBtnY = deliverY - 1;
                    }
                }
                if (isOwner) {
                    final int PAD = 10, ROW = 16;
                    final int lx  = f_97735_ + 10, rw = GUI_W - 20;

                    // -- Ligne 1 : type ---------------------------------------------------
                    int fy = f_97736_ + 210; // sous la liste de quetes
                    // The form starts at y+210, under the quest list and its detail block; the
                    // type buttons on this row are stepped across the panel width by renderQuests
                    // and the click handler.
                    questTypeBtnX = lx; questTypeBtnY = fy;

                    // -- Ligne 2 : cible, qte et min% (alignes a droite) -------------------
                    int rowCible = fy + ROW;
                    // Depuis la droite : [Min%:][____][Qte:][________]
                    // On place d'abord le min% puis la qte en partant de la droite
                    int rightX = f_97735_ + GUI_W - PAD; // bord droit du panel

                    // Min% : label ~36px + box 28px = 64px depuis la droite
                    int pctBoxX = rightX - 28;        // debut de la box Min%
                    // Worked from the right edge at x+330: Min% box at x+302, its label at x+266,
                    // quantity box at x+221, its label at x+191.
                    int pctLblX = pctBoxX - 36;       // label "Min%:"

                    // Qte box : label ~30px + box 40px + 5px gap
                    int qteBoxX = pctLblX - 5 - 40;  // box qte
                    int qteLblX = qteBoxX - 30;       // label "Qte:"

                    // Dropdown : tout l'espace restant après le label "Cible:"
                    int dropX  = lx + 42;
                    // This leaves 135 px, from x+52 to x+187; renderQuests and the click handler
                    // recompute the same width from questGoalInput as its x minus 30, minus
                    // questDropBtnX, minus 4.
                    int dropW  = (qteLblX - 4) - dropX; // reste jusqu'au label qte
                    questDropBtnX = dropX; questDropBtnY = rowCible;

                    // Box qte
                    questGoalInput = new EditBox(f_96547_, qteBoxX, rowCible, 40, 12, Component.m_237113_(""));
                    questGoalInput.m_94199_(6); questGoalInput.m_94194_(true); questGoalInput.m_94186_(true);
                    // Default of 300 matches the floor applied on creation, where any smaller goal
                    // is raised to 300.
                    questGoalInput.m_94144_("300"); questGoalInput.m_94151_(s -> {});
                    m_7787_(questGoalInput);

                    // Box min%
                    questMinPctInput = new EditBox(f_96547_, pctBoxX, rowCible, 28, 12, Component.m_237113_(""));
                    questMinPctInput.m_94199_(3); questMinPctInput.m_94194_(true); questMinPctInput.m_94186_(true);
                    questMinPctInput.m_94144_("1"); questMinPctInput.m_94151_(s -> {});
                    m_7787_(questMinPctInput);

                    // -- Ligne 3 : description sous le dropdown ----------------------------
                    int rowDesc = fy + ROW * 2;
                    questLabelInput = new EditBox(f_96547_, lx, rowDesc + 10, rw, 12, Component.m_237113_(""));
                    questLabelInput.m_94199_(40); questLabelInput.m_94194_(true); questLabelInput.m_94186_(true);
                    // Prefilled with the chosen target's display name; changing type or target
                    // later overwrites whatever was typed.
                    questLabelInput.m_94144_(getSelectedTargetLabel()); questLabelInput.m_94151_(s -> {});
                    m_7787_(questLabelInput);

                    // -- Ligne 4 : durée + boutons -----------------------------------------------
                    int rowBtns = fy + ROW * 3 + PAD;
                    // Duration row at y+268 (210 + 3×16 + 10); the box starts at x+92, right of
                    // the "Duree(min):" label drawn at x+10.
                    questDurInput = new EditBox(f_96547_, lx + 82, rowBtns, 40, 12, Component.m_237113_(""));
                    questDurInput.m_94199_(5); questDurInput.m_94194_(true); questDurInput.m_94186_(true);
                    questDurInput.m_94144_("0"); questDurInput.m_94151_(s -> {});
                    m_7787_(questDurInput);

                    // Create button at x+140, 100 wide, and cancel at x+248, 78 wide, so the row
                    // ends at x+326 inside the 340 px panel.
                    questCreateBtnX = lx + 82 + 40 + 8;
                    questCreateBtnY = rowBtns - 1;
                    questCancelBtnX = questCreateBtnX + 100 + 8;
                    questCancelBtnY = rowBtns - 1;
                }
            }
        }
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        // Boxes are drawn after the super call so they appear over anything it paints.
        m_280273_(g);
        super.m_88315_(g, mx, my, pt);
        if (taxInput != null)        taxInput.m_88315_(g, mx, my, pt);
        if (depositInput != null)    depositInput.m_88315_(g, mx, my, pt);
        if (withdrawInput != null)   withdrawInput.m_88315_(g, mx, my, pt);
        for (EditBox eb : salBoxes)  if (eb != null) eb.m_88315_(g, mx, my, pt);
        if (deliverQtyInput != null) deliverQtyInput.m_88315_(g, mx, my, pt);
        // An open target dropdown covers the description and duration rows, since it can reach
        // 13×12 px below y+240. Those boxes are skipped and the dropdown is drawn last, on top.
        if (tab != 3 || !dropdownOpen) {
            if (questLabelInput != null)  questLabelInput.m_88315_(g, mx, my, pt);
            if (questGoalInput != null)   questGoalInput.m_88315_(g, mx, my, pt);
            if (questMinPctInput != null) questMinPctInput.m_88315_(g, mx, my, pt);
            if (questDurInput != null)    questDurInput.m_88315_(g, mx, my, pt);
        }
        // Drawn after every box so the list overlaps the rest of the screen.
        if (tab == 3 && dropdownOpen)
            renderDropdown(g, mx, my);
    }

    @Override
    protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {
        // Panel origin; each tab renderer works from this x and y.
        int x = f_97735_, y = f_97736_;
        // With no company only the error text is drawn; buildWidgets created no boxes in this
        // case.
        if (company == null) {
            g.m_280509_(x, y, x + GUI_W, y + GUI_H, 0xEE0D1520);
            g.m_280137_(f_96547_, "\u00a7cEntreprise introuvable", x + GUI_W/2, y + GUI_H/2, 0xFFFFFF);
            return;
        }
        g.m_280509_(x, y, x + GUI_W, y + GUI_H, 0xEE0D1520);
        g.m_280509_(x+1, y+1, x+GUI_W-1, y+GUI_H-1, 0xEE14202E);
        drawBorder(g, x, y, GUI_W, GUI_H, 0xFF4A90D9);

        g.m_280137_(f_96547_, "\u00a7b\u00a7l" + company.name, x + GUI_W/2, y + 6, 0xFFFFFF);
        g.m_280509_(x + 4, y + 17, x + GUI_W - 4, y + 18, 0xFF4A90D9);

        // Tab geometry repeated in m_6375_: tab i spans 74 px from x+5+78i, e.g. tab 3 covers
        // x+239 to x+313.
        int tabW = 74, tabH = 15, tabY = y + 20;
        for (int i = 0; i < TABS.length; i++) {
            int tx = x + 5 + i * (tabW + 4);
            boolean sel = (i == tab);
            g.m_280509_(tx, tabY, tx + tabW, tabY + tabH, sel ? 0xFF4A90D9 : 0xFF1E2D3D);
            drawBorder(g, tx, tabY, tabW, tabH, sel ? 0xFF88CCFF : 0xFF3A4E60);
            g.m_280137_(f_96547_, TABS[i], tx + tabW/2, tabY + 3, sel ? 0xFF101010 : 0xFFCCCCCC);
        }

        g.m_280509_(x + 4, y + 37, x + GUI_W - 4, y + 38, 0xFF2A3A4A);

        switch (tab) {
            case 0 -> renderOverview(g, x, y, mx, my);
            case 1 -> renderMembers(g, x, y, mx, my);
            case 2 -> renderFinances(g, x, y, mx, my);
            case 3 -> renderQuests(g, x, y, mx, my);
        }
    }

    /** Corrige l'index selectionne si la liste a diminue */
    public void clampQuestSelection(Company incoming) {
        // Pulls selectedQuestIdx back inside the active, unexpired quests of an incoming Company,
        // e.g. index 4 with 3 active becomes 2, and no active quests gives 0. It counts with the
        // same filter as getActiveQuests but rebuilds no widgets and leaves questListScroll alone.
        if (incoming == null || incoming.quests == null) { selectedQuestIdx = 0; return; }
        long activeCount = incoming.quests.stream().filter(q -> q.active && !q.isExpired()).count();
        if (activeCount == 0) { selectedQuestIdx = 0; }
        else selectedQuestIdx = (int) Math.min(selectedQuestIdx, activeCount - 1);
    }

    /** Met a jour les donnees affichees */
    public void updateCompanyData(Company updated) {
        // The whole snapshot is replaced and the widgets rebuilt, so text typed into any box is
        // reset to the new data or defaults.
        this.company = updated;
        buildWidgets();
    }

    private void renderOverview(GuiGraphics g, int x, int y, int mx, int my) {
        int cx = x + 10, cy = y + 44;
        // Balances come from BankData on this side, not from the Company object.
        long balance = BankData.getBalance(company.bankUUID);
        UUID myUUID = f_96541_.f_91074_.m_20148_();
        CompanyMember me = company.getMember(myUUID);
        boolean isOwner = me != null && me.rank == CompanyRank.OWNER;
        // Rows are 13 px apart from cy = y+44; the owner block further down lines up with the tax
        // box and toggle placed by buildWidgets.
        row(g, cx, cy,      "Description",    "\u00a7f" + company.description);
        row(g, cx, cy + 13, "Membres",        "\u00a7e" + company.getMemberCount());
        row(g, cx, cy + 26, "Solde entreprise", "\u00a7a" + balance + " \u00a2");
        row(g, cx, cy + 39, "Masse salariale", "\u00a7e" + company.getTotalSalaryMass() + " \u00a2 \u00a77/ cycle");
        row(g, cx, cy + 52, "Recrutement",    company.open ? "\u00a7aOuvert" : "\u00a7cFerm\u00e9");
        if (me != null) {
            g.m_280509_(x + 4, cy + 68, x + GUI_W - 4, cy + 69, 0xFF2A3A4A);
            row(g, cx, cy + 73, "Mon rang",   me.rank.getColored());
            row(g, cx, cy + 86, "Mon salaire", "\u00a7a" + me.salary + " \u00a2");
        }
        if (isOwner) {
            g.m_280509_(x + 4, cy + 100, x + GUI_W - 4, cy + 101, 0xFF2A3A4A);
            row(g, cx, cy + 106, "Taxe actuelle", "\u00a7e" + company.taxRate + "%");
            g.m_280488_(f_96547_, "\u00a77Nouvelle taxe (5-60) :", cx, cy + 122, 0xFFFFFF);
            // The apply button is drawn only when the box exists; the click code applies the same
            // guard.
            if (taxInput != null) {
                drawBorder(g, taxInput.m_252754_()-1, taxInput.m_252907_()-1, taxInput.m_5711_()+2, 14, 0xFF4A90D9);
                boolean hov = inBox(mx, my, taxBtnX, taxBtnY, 65, 14);
                g.m_280509_(taxBtnX, taxBtnY, taxBtnX + 65, taxBtnY + 14, hov ? 0xFF1A5A8A : 0xFF0E2E45);
                drawBorder(g, taxBtnX, taxBtnY, 65, 14, 0xFF4A90D9);
                g.m_280137_(f_96547_, "\u00a7bAppliquer", taxBtnX + 32, taxBtnY + 3, 0xFFFFFF);
            }
            g.m_280509_(x + 4, cy + 152, x + GUI_W - 4, cy + 153, 0xFF2A3A4A);
            boolean hovT = inBox(mx, my, toggleBtnX, toggleBtnY, 170, 16);
            // Colors follow the current state: when recruitment is open the button is red and
            // offers closing, otherwise it is green and offers opening.
            g.m_280509_(toggleBtnX, toggleBtnY, toggleBtnX + 170, toggleBtnY + 16,
                    hovT ? (company.open ? 0xFF6A1A1A : 0xFF1A5A1A) : (company.open ? 0xFF3A0A0A : 0xFF0A3A0A));
            drawBorder(g, toggleBtnX, toggleBtnY, 170, 16, company.open ? 0xFFFF4444 : 0xFF44FF44);
            g.m_280137_(f_96547_,
                    company.open ? "\u00a7c\u2b1b Fermer le recrutement" : "\u00a7a\u25b6 Ouvrir le recrutement",
                    toggleBtnX + 85, toggleBtnY + 4, 0xFFFFFF);
        }
    }

    private void renderMembers(GuiGraphics g, int x, int y, int mx, int my) {
        // Recomputes the same roles and slice as buildWidgets; a salary box is drawn only if that
        // slot's box was created there, so both methods must keep the same rules.
        UUID myUUID = f_96541_.f_91074_.m_20148_();
        CompanyMember me = company.getMember(myUUID);
        boolean isManager = me != null && me.rank.canManageMembers();
        boolean isOwner   = me != null && me.rank == CompanyRank.OWNER;
        List<CompanyMember> members = company.getMembersSorted();
        int lx = x + 4, ly = y + 42;
        int start = memberScroll;
        int end   = Math.min(start + MEMBERS_PER_PAGE, members.size());
        for (int i = start; i < end; i++) {
            CompanyMember m = members.get(i);
            int slot = i - start, iy = ly + slot * ITEM_H;
            boolean isMe      = m.playerUUID.equals(myUUID);
            boolean canEdit   = isManager && !isMe && m.rank != CompanyRank.OWNER;
            boolean canEditOwn= isOwner && isMe;
            // The viewer's own row is tinted green; the other rows alternate by slot parity.
            g.m_280509_(lx, iy, lx + GUI_W - 8, iy + ITEM_H - 2,
                    isMe ? 0xFF0A2A1A : (slot%2==0 ? 0xFF111A25 : 0xFF0D1520));
            drawBorder(g, lx, iy, GUI_W - 8, ITEM_H - 2, isMe ? 0xFF44AA44 : 0xFF1E2E3E);
            int iconX = lx + 3, iconY = iy + 8;
            drawPlayerHead(g, m, iconX, iconY);
            int textX = iconX + 20; // decale apres la tete
            g.m_280488_(f_96547_, m.rank.getColored() + " \u00a7f" + m.playerName + (isMe ? " \u00a77(moi)" : ""),
                    textX, iy + 4, 0xFFFFFF);
            // Editable rows show the "Sal.:" label, the box border and the confirm button; other
            // rows only print the salary.
            if (canEdit || canEditOwn) {
                g.m_280488_(f_96547_, "\u00a77Sal.:", textX, iy + 17, 0xFFFFFF);
                if (salBoxes[slot] != null) {
                    drawBorder(g, salBoxes[slot].m_252754_()-1, salBoxes[slot].m_252907_()-1, salBoxes[slot].m_5711_()+2, 14, 0xFF44FF88);
                    boolean hOK = inBox(mx, my, salBtnX[slot], salBtnY[slot], 26, 14);
                    g.m_280509_(salBtnX[slot], salBtnY[slot], salBtnX[slot] + 26, salBtnY[slot] + 14,
                            hOK ? 0xFF1A5A2A : 0xFF0A2A10);
                    drawBorder(g, salBtnX[slot], salBtnY[slot], 26, 14, 0xFF44FF88);
                    g.m_280137_(f_96547_, "\u00a7a\u2714", salBtnX[slot] + 13, salBtnY[slot] + 3, 0xFFFFFF);
                }
            } else { g.m_280488_(f_96547_, "\u00a77Salaire : \u00a7a" + m.salary + " \u00a2", textX, iy + 17, 0xFFFFFF); }
            // Kick shows only for members a manager may edit: not the viewer and not the owner.
            if (canEdit) {
                int kx = lx + GUI_W - 62, ky = iy + 9;
                boolean hK = inBox(mx, my, kx, ky, 28, 14);
                g.m_280509_(kx, ky, kx + 28, ky + 14, hK ? 0xFF6A1A1A : 0xFF3A0A0A);
                drawBorder(g, kx, ky, 28, 14, 0xFFFF4444);
                g.m_280137_(f_96547_, "\u00a7cKick", kx + 14, ky + 3, 0xFFFFFF);
            }
            // Rank toggle for the owner only; an EMPLOYEE row offers promotion, any other
            // non-owner rank offers demotion.
            if (isOwner && !isMe && m.rank != CompanyRank.OWNER) {
                int rx = lx + GUI_W - 96, ry = iy + 9;
                boolean hR = inBox(mx, my, rx, ry, 30, 14);
                g.m_280509_(rx, ry, rx + 30, ry + 14, hR ? 0xFF3A2A0A : 0xFF1A1205);
                drawBorder(g, rx, ry, 30, 14, 0xFFFFAA00);
                g.m_280137_(f_96547_, "\u00a76" + (m.rank == CompanyRank.EMPLOYEE ? "\u25b2 Mgr" : "\u25bc Emp"),
                        rx + 15, ry + 3, 0xFFFFFF);
            }
        }
        // Scrollbar only when there are more than five members. Thumb height is sbH/size, at least
        // 10 px, and its offset is the scroll fraction times the free track; e.g. 10 members give
        // sbH 170 and a 17 px thumb, and scroll 5 of max 5 puts it at sbY+153.
        if (members.size() > MEMBERS_PER_PAGE) {
            int sbX = x + GUI_W - 7, sbY = ly, sbH = MEMBERS_PER_PAGE * ITEM_H;
            g.m_280509_(sbX, sbY, sbX + 4, sbY + sbH, 0xFF1A2838);
            float r = (float) memberScroll / Math.max(1, members.size() - MEMBERS_PER_PAGE);
            int th = Math.max(10, sbH / members.size()), ty = sbY + (int)(r * (sbH - th));
            g.m_280509_(sbX, ty, sbX + 4, ty + th, 0xFF4A90D9);
        }
        g.m_280509_(x + 4, y + GUI_H - 16, x + GUI_W - 4, y + GUI_H - 4, 0xFF0D1520);
        g.m_280137_(f_96547_, "\u00a77Total : \u00a7e" + members.size() + " membres  \u00a77\u2014 \u00a77Scroll pour voir tous", x + GUI_W/2, y + GUI_H - 12, 0xFFAAAAAA);
    }

    /** Dessine une mini tete de joueur (avatar simplifie par rang) */
    private void drawPlayerHead(GuiGraphics g, CompanyMember m, int px, int py) {
        // Fond de l'avatar selon le rang
        int bg = switch(m.rank) {
            case OWNER    -> 0xFF8B6914;
            case MANAGER  -> 0xFF1A4A6A;
            default       -> 0xFF1A2A3A;
        };
        // Bordure
        int border = switch(m.rank) {
            case OWNER    -> 0xFFD4A017;
            case MANAGER  -> 0xFF4A90D9;
            default       -> 0xFF3A5A6A;
        };
        // 16×16 square colored by rank, with the name's first letter uppercased and centered; an
        // empty name shows "?".
        g.m_280509_(px, py, px + 16, py + 16, bg);
        drawBorder(g, px, py, 16, 16, border);
        // Initiale du joueur centree
        String initial = m.playerName.isEmpty() ? "?" : String.valueOf(m.playerName.charAt(0)).toUpperCase();
        g.m_280137_(f_96547_, m.rank.getColor() + initial, px + 8, py + 4, 0xFFFFFF);
    }

    private void renderFinances(GuiGraphics g, int x, int y, int mx, int my) {
        UUID myUUID = f_96541_.f_91074_.m_20148_();
        CompanyMember me = company.getMember(myUUID);
        boolean isOwner = me != null && me.rank == CompanyRank.OWNER;
        // Same cy = y+44 that buildWidgets uses for the deposit and withdrawal boxes.
        int cx = x + 10, cy = y + 44;
        long compBal = BankData.getBalance(company.bankUUID);
        // The second balance is read with the viewer's own UUID and shown beside the company
        // account.
        long persBal = BankData.getBalance(myUUID);
        row(g, cx, cy,      "Solde entreprise",  "\u00a7a" + compBal + " \u00a2");
        row(g, cx, cy + 13, "Masse salariale",   "\u00a7e" + company.getTotalSalaryMass() + " \u00a2 \u00a77/ cycle");
        row(g, cx, cy + 26, "Taxe",              "\u00a7e" + company.taxRate + "%");
        row(g, cx, cy + 39, "Solde personnel",   "\u00a7a" + persBal + " \u00a2");
        g.m_280509_(x + 4, cy + 54, x + GUI_W - 4, cy + 55, 0xFF2A3A4A);
        g.m_280488_(f_96547_, "\u00a7aD\u00e9p\u00f4t sur le compte :", cx, cy + 62, 0xFFFFFF);
        if (depositInput != null) {
            drawBorder(g, depositInput.m_252754_()-1, depositInput.m_252907_()-1, depositInput.m_5711_()+2, 14, 0xFF44FF44);
            boolean hov = inBox(mx, my, depBtnX, depBtnY, 65, 14);
            g.m_280509_(depBtnX, depBtnY, depBtnX + 65, depBtnY + 14, hov ? 0xFF1A5A1A : 0xFF0A2A0A);
            drawBorder(g, depBtnX, depBtnY, 65, 14, 0xFF44FF44);
            g.m_280137_(f_96547_, "\u00a7aD\u00e9poser", depBtnX + 32, depBtnY + 3, 0xFFFFFF);
        }
        g.m_280509_(x + 4, cy + 96, x + GUI_W - 4, cy + 97, 0xFF2A3A4A);
        // Non-owners get a notice in place of the withdrawal controls; buildWidgets creates no
        // withdrawInput for them.
        if (isOwner) {
            g.m_280488_(f_96547_, "\u00a7cRetrait (Patron uniquement) :", cx, cy + 104, 0xFFFFFF);
            if (withdrawInput != null) {
                drawBorder(g, withdrawInput.m_252754_()-1, withdrawInput.m_252907_()-1, withdrawInput.m_5711_()+2, 14, 0xFFFF4444);
                boolean hov = inBox(mx, my, witBtnX, witBtnY, 65, 14);
                g.m_280509_(witBtnX, witBtnY, witBtnX + 65, witBtnY + 14, hov ? 0xFF6A1A1A : 0xFF2A0A0A);
                drawBorder(g, witBtnX, witBtnY, 65, 14, 0xFFFF4444);
                g.m_280137_(f_96547_, "\u00a7cRetirer", witBtnX + 32, witBtnY + 3, 0xFFFFFF);
            }
        } else { g.m_280488_(f_96547_, "\u00a77Retrait : \u00a7cR\u00e9serv\u00e9 au patron.", cx, cy + 104, 0xFFFFFF); }
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // Each check below returns true once a control is hit, so their order decides which
        // control wins where areas overlap; presses that hit nothing fall through to super. Each
        // change is sent to the server and mirrored on the local company at once.
        int x = f_97735_, y = f_97736_;

        // Delegue aux EditBox en premier
        if (taxInput != null)        taxInput.m_6375_(mx, my, btn);
        // Each existing box receives the press first and its return value is ignored, so a press
        // on a box still goes on to the button checks below.
        if (depositInput != null)    depositInput.m_6375_(mx, my, btn);
        if (withdrawInput != null)   withdrawInput.m_6375_(mx, my, btn);
        for (EditBox eb : salBoxes)  if (eb != null) eb.m_6375_(mx, my, btn);
        if (questLabelInput != null) questLabelInput.m_6375_(mx, my, btn);
        if (questGoalInput != null)  questGoalInput.m_6375_(mx, my, btn);
        if (questMinPctInput != null)questMinPctInput.m_6375_(mx, my, btn);
        if (questDurInput != null)   questDurInput.m_6375_(mx, my, btn);
        if (deliverQtyInput != null) deliverQtyInput.m_6375_(mx, my, btn);

        // Onglets
        int tabW = 74, tabH = 15, tabY = y + 20;
        // Tab switching works even with no company loaded; it resets member scrolling and
        // rebuilds, so values typed on the old tab are lost.
        for (int i = 0; i < TABS.length; i++) {
            int tx = x + 5 + i * (tabW + 4);
            if (inBox(mx, my, tx, tabY, tabW, tabH)) {
                tab = i; memberScroll = 0;
                questLabelInput = null; questGoalInput = null;
                buildWidgets(); return true;
            }
        }

        // Everything below needs company; me is null for a viewer who is not a member, which turns
        // off every role-gated branch.
        if (company == null) return super.m_6375_(mx, my, btn);
        UUID myUUID = f_96541_.f_91074_.m_20148_();
        CompanyMember me = company.getMember(myUUID);

        // Tab Aperçu — patron
        if (tab == 0 && me != null && me.rank == CompanyRank.OWNER) {
            if (taxInput != null && inBox(mx, my, taxBtnX, taxBtnY, 65, 14)) {
                // Tax is clamped to 5 to 60 before sending, e.g. "75" becomes 60 and the box is
                // rewritten to show it; text that is not a number sends nothing but still consumes
                // the press.
                try { long taux = Math.max(5, Math.min(60, Long.parseLong(taxInput.m_94155_().trim())));
                    ModNetwork.CHANNEL.sendToServer(new PacketCompanySettings("SET_TAX", companyId.toString(), taux));
                    company.taxRate = taux; taxInput.m_94144_(String.valueOf(taux));
                } catch (NumberFormatException ignored) {}
                return true;
            }
            // company.open is flipped locally right after sending, without waiting for a reply.
            if (inBox(mx, my, toggleBtnX, toggleBtnY, 170, 16)) {
                ModNetwork.CHANNEL.sendToServer(new PacketCompanyAction("TOGGLE_OPEN", companyId.toString(), "", ""));
                company.open = !company.open; return true;
            }
        }

        // Tab Membres — salaire + kick/promotion
        if (tab == 1) {
            boolean isManager = me != null && me.rank.canManageMembers();
            boolean isOwner   = me != null && me.rank == CompanyRank.OWNER;
            // Rebuilds the same visible slice as renderMembers so slot i here matches the box and
            // buttons drawn in slot i.
            List<CompanyMember> members = company.getMembersSorted();
            int lx = x + 4, ly = y + 42;
            int start = memberScroll, end = Math.min(start + MEMBERS_PER_PAGE, members.size());
            for (int i = start; i < end; i++) {
                CompanyMember m = members.get(i);
                int slot = i - start, iy = ly + slot * ITEM_H;
                boolean isMe      = m.playerUUID.equals(myUUID);
                boolean canEdit   = isManager && !isMe && m.rank != CompanyRank.OWNER;
                boolean canEditOwn= isOwner && isMe;
                if (canEdit || canEditOwn) {
                    if (salBoxes[slot] != null && inBox(mx, my, salBtnX[slot], salBtnY[slot], 26, 14)) {
                        // Negative salaries are raised to 0, and the local member's salary is
                        // updated at once.
                        try { long sal = Math.max(0, Long.parseLong(salBoxes[slot].m_94155_().trim()));
                            ModNetwork.CHANNEL.sendToServer(new PacketCompanySalary(companyId.toString(), m.playerUUID.toString(), sal));
                            m.salary = sal;
                        } catch (NumberFormatException ignored) {}
                        return true;
                    }
                    int kx = lx + GUI_W - 62, ky = iy + 9;
                    // Removing the member shortens the list, so memberScroll steps back one, not
                    // below 0, and the widgets are rebuilt for the shifted rows.
                    if (inBox(mx, my, kx, ky, 28, 14)) {
                        ModNetwork.CHANNEL.sendToServer(new PacketCompanyAction("KICK", companyId.toString(), m.playerUUID.toString(), ""));
                        company.members.remove(m.playerUUID); memberScroll = Math.max(0, memberScroll - 1);
                        buildWidgets(); return true;
                    }
                }
                if (isOwner && !isMe && m.rank != CompanyRank.OWNER) {
                    int rx = lx + GUI_W - 96, ry = iy + 9;
                    if (inBox(mx, my, rx, ry, 30, 14)) {
                        // Toggles between EMPLOYEE and MANAGER; the new rank name is the fourth
                        // packet argument and is applied locally before the rebuild.
                        CompanyRank newRank = (m.rank == CompanyRank.EMPLOYEE) ? CompanyRank.MANAGER : CompanyRank.EMPLOYEE;
                        ModNetwork.CHANNEL.sendToServer(new PacketCompanyAction("SET_RANK", companyId.toString(), m.playerUUID.toString(), newRank.name()));
                        m.rank = newRank; buildWidgets(); return true;
                    }
                }
            }
        }

        // Tab Finances
        if (tab == 2) {
            boolean isOwner = me != null && me.rank == CompanyRank.OWNER;
            // Deposit is open to any viewer on this tab; only positive amounts are sent, after
            // which the field resets to "0". Zero, negative or unparsable input sends nothing but
            // still consumes the press.
            if (depositInput != null && inBox(mx, my, depBtnX, depBtnY, 65, 14)) {
                try { long amount = Long.parseLong(depositInput.m_94155_().trim());
                    if (amount > 0) { ModNetwork.CHANNEL.sendToServer(new PacketCompanyFinance("DEPOSIT", companyId.toString(), amount)); depositInput.m_94144_("0"); }
                } catch (NumberFormatException ignored) {} return true;
            }
            // Withdrawal also needs OWNER and follows the same positive-only rule as deposit.
            if (isOwner && withdrawInput != null && inBox(mx, my, witBtnX, witBtnY, 65, 14)) {
                try { long amount = Long.parseLong(withdrawInput.m_94155_().trim());
                    if (amount > 0) { ModNetwork.CHANNEL.sendToServer(new PacketCompanyFinance("WITHDRAW", companyId.toString(), amount)); withdrawInput.m_94144_("0"); }
                } catch (NumberFormatException ignored) {} return true;
            }
        }

        // Tab Quetes — clic sur une quete de la liste
        if (tab == 3 && me != null) {
            List<CompanyQuest> aqList = getActiveQuests();
            if (!aqList.isEmpty()) {
                int listY = f_97736_ + 44 + 14, rowH = 16, listW = GUI_W - 20;
                // The start is clamped to size minus 3 as in renderQuests, so a questListScroll
                // left too high by a shrinking list still maps presses to the rows actually drawn.
                int startIdx = Math.min(questListScroll, Math.max(0, aqList.size() - QUEST_LIST_ROWS));
                int visible  = Math.min(QUEST_LIST_ROWS, aqList.size());
                for (int i = 0; i < visible; i++) {
                    int qi = startIdx + i, iy = listY + i * rowH;
                    if (inBox(mx, my, f_97735_ + 10, iy, listW, rowH - 2)) {
                        // Choosing a different quest rebuilds so the delivery box appears or
                        // disappears with the new quest's type.
                        if (selectedQuestIdx != qi) { selectedQuestIdx = qi; buildWidgets(); }
                        return true;
                    }
                }
            }
        }

        // Bouton livraison (membre)
        if (tab == 3 && me != null) {
            List<CompanyQuest> aqList = getActiveQuests();
            if (!aqList.isEmpty()) {
                int selIdx = Math.min(selectedQuestIdx, aqList.size() - 1);
                CompanyQuest aq = aqList.get(selIdx);
                if (aq.type == QuestType.DELIVER_ITEMS && deliverQtyInput != null) {
                    if (inBox(mx, my, deliverBtnX, deliverBtnY, 90, 14)) {
                        try {
                            int qty = Math.max(1, Integer.parseInt(deliverQtyInput.m_94155_().trim()));
                            // The target is lowercased under the "minecraft:" namespace, e.g.
                            // IRON_INGOT becomes "minecraft:iron_ingot"; a quantity below 1 is
                            // raised to 1.
                            String itemId = "minecraft:" + aq.target.toLowerCase();
                            ModNetwork.CHANNEL.sendToServer(
                                    new PacketDeliverItems(
                                            companyId.toString(), aq.questId.toString(), itemId, qty));
                        } catch (NumberFormatException ignored) {}
                        return true;
                    }
                }
            }
        }

        // Tab Quetes (patron uniquement)
        if (tab == 3 && me != null && me.rank == CompanyRank.OWNER) {
            // The exhaustive switch in getTargetsForType shows QuestType has seven constants, so
            // each button is (340-20)/7-2 = 43 px wide and 45 px apart, as drawn in renderQuests.
            QuestType[] types = QuestType.values();
            final int PAD = 10;
            int typeW = (GUI_W - PAD*2) / types.length - 2;
            int typeH = 13;

            // Dropdown target ouvert
            if (dropdownOpen) {
                // While open, the dropdown takes the next press: a row chooses that target and
                // refreshes the description, and any other spot just closes it.
                String[][] targets = getTargetsForType(selectedQuestType);
                // Every target is listed. This count must match renderDropdown for
                // the clicked row to be the drawn one.
                int count = targets.length;
                // Rows are 12 px tall, starting 14 px under the dropdown button.
                int ddW = 160, ddH = count * 12, ddX = questDropBtnX, ddY = questDropBtnY + 14;
                for (int i = 0; i < count; i++) {
                    if (inBox(mx, my, ddX, ddY + i * 12, ddW, 12)) {
                        selectedTargetIdx = i;
                        dropdownOpen = false;
                        if (questLabelInput != null) questLabelInput.m_94144_(getSelectedTargetLabel());
                        return true;
                    }
                }
                dropdownOpen = false; return true;
            }

            // Boutons type de quete
            for (int i = 0; i < types.length; i++) {
                int bx = questTypeBtnX + i * (typeW + 2), by = questTypeBtnY;
                if (inBox(mx, my, bx, by, typeW, typeH)) {
                    // A new type resets the target to index 0, which is "ANY" in every list, and
                    // refreshes the description.
                    selectedQuestType = types[i]; selectedTargetIdx = 0;
                    if (questLabelInput != null) questLabelInput.m_94144_(getSelectedTargetLabel());
                    return true;
                }
            }

            // Dropdown
            int dropW = (questGoalInput != null) ? questGoalInput.m_252754_() - 30 - questDropBtnX - 4 : 155;
            // Same 135 px width as the box drawn in renderQuests, so the hit area matches what is
            // shown.
            if (inBox(mx, my, questDropBtnX, questDropBtnY, dropW, 13)) { dropdownOpen = true; return true; }

            // Boutons action
            if (inBox(mx, my, questCreateBtnX, questCreateBtnY, 100, 14)) {
                // Any field that fails to parse aborts the whole request. Goal is raised to at
                // least 300, the minimum percent is kept within 1 to 100, and duration is at least
                // 0; e.g. goal "120" and min "150" send 300 and 100. An empty description falls
                // back to the target's display name.
                try {
                    String target = getSelectedTarget();
                    String label  = questLabelInput != null ? questLabelInput.m_94155_().trim() : "";
                    if (label.isEmpty()) label = getSelectedTargetLabel();
                    long goal     = Math.max(300, Long.parseLong(questGoalInput != null ? questGoalInput.m_94155_().trim() : "300"));
                    int pct       = Integer.parseInt(questMinPctInput != null ? questMinPctInput.m_94155_().trim() : "1");
                    long dur      = Long.parseLong(questDurInput != null ? questDurInput.m_94155_().trim() : "0");
                    ModNetwork.CHANNEL.sendToServer(new PacketCompanyQuest(
                            "CREATE", companyId.toString(), selectedQuestType.name(),
                            target, label, Math.max(1, goal), Math.max(1, Math.min(100, pct)), Math.max(0, dur)));
                } catch (NumberFormatException ignored) {} return true;
            }
            // Cancel needs at least one active quest and acts on the selected one, clamped the
            // same way as elsewhere.
            List<CompanyQuest> aqForCancel = getActiveQuests();
            if (!aqForCancel.isEmpty() && inBox(mx, my, questCancelBtnX, questCancelBtnY, 78, 14)) {
                int selIdx = Math.min(selectedQuestIdx, aqForCancel.size() - 1);
                CompanyQuest toCancel = aqForCancel.get(selIdx);
                ModNetwork.CHANNEL.sendToServer(new PacketCompanyQuest(
                        "CANCEL", companyId.toString(), toCancel.questId.toString(), "", "", 0L, 0, 0L));
                // The quest is marked inactive locally so getActiveQuests drops it at once; the
                // selection is then pulled back if it now points past the end.
                toCancel.active = false;
                // Recale l'index sur la liste filtree APRÈS desactivation
                if (selectedQuestIdx >= getActiveQuests().size())
                    selectedQuestIdx = Math.max(0, getActiveQuests().size() - 1);
                buildWidgets(); return true;
            }
        }
        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // A positive delta lowers memberScroll; the result is clamped to 0 through count minus 5,
        // e.g. 8 members allow 0 to 3. The int cast truncates, so a delta of 0.5 from 2 gives 1.5,
        // stored as 1.
        if (tab == 1 && company != null) {
            int max = Math.max(0, company.getMemberCount() - MEMBERS_PER_PAGE);
            int prev = memberScroll;
            memberScroll = (int) Math.max(0, Math.min(max, memberScroll - delta));
            // Boxes are rebuilt only when the visible slice moved, since each slot's box belongs
            // to one member.
            if (memberScroll != prev) buildWidgets();
            return true;
        }
        if (tab == 3 && company != null) {
            List<CompanyQuest> actives = getActiveQuests();
            int max = Math.max(0, actives.size() - QUEST_LIST_ROWS);
            // Same clamp as the member list, with the maximum at size-QUEST_LIST_ROWS. The
            // selection is pulled back if the list shrank since the last frame.
            questListScroll = (int) Math.max(0, Math.min(max, questListScroll - delta));
            int prevSel = selectedQuestIdx;
            if (selectedQuestIdx >= actives.size())
                selectedQuestIdx = Math.max(0, actives.size() - 1);
            // Only the delivery field depends on the selection, so typed values stay otherwise.
            if (selectedQuestIdx != prevSel) buildWidgets();
            return true;
        }
        return super.m_6050_(mx, my, delta);
    }

    @Override
    public boolean m_7933_(int kc, int sc, int mod) {
        // Key presses go to the first box whose m_93696_ is true, checked in this fixed order, and
        // count as handled whatever the box does; only with no such box does super see the key.
        if (taxInput != null        && taxInput.m_93696_())          { taxInput.m_7933_(kc, sc, mod); return true; }
        if (depositInput != null    && depositInput.m_93696_())      { depositInput.m_7933_(kc, sc, mod); return true; }
        if (withdrawInput != null   && withdrawInput.m_93696_())     { withdrawInput.m_7933_(kc, sc, mod); return true; }
        for (EditBox eb : salBoxes) if (eb != null && eb.m_93696_()) { eb.m_7933_(kc, sc, mod); return true; }
        if (questLabelInput != null  && questLabelInput.m_93696_())  { questLabelInput.m_7933_(kc, sc, mod); return true; }
        if (questGoalInput != null   && questGoalInput.m_93696_())   { questGoalInput.m_7933_(kc, sc, mod); return true; }
        if (questMinPctInput != null && questMinPctInput.m_93696_()) { questMinPctInput.m_7933_(kc, sc, mod); return true; }
        if (questDurInput != null    && questDurInput.m_93696_())    { questDurInput.m_7933_(kc, sc, mod); return true; }
        if (deliverQtyInput != null  && deliverQtyInput.m_93696_())  { deliverQtyInput.m_7933_(kc, sc, mod); return true; }
        return super.m_7933_(kc, sc, mod);
    }

    @Override
    public boolean m_5534_(char c, int mod) {
        // Unlike key presses, a typed character counts as handled only if the box accepts it;
        // otherwise the next box, and then super, get a chance.
        if (taxInput != null        && taxInput.m_93696_()          && taxInput.m_5534_(c, mod))      return true;
        if (depositInput != null    && depositInput.m_93696_()      && depositInput.m_5534_(c, mod))  return true;
        if (withdrawInput != null   && withdrawInput.m_93696_()     && withdrawInput.m_5534_(c, mod)) return true;
        for (EditBox eb : salBoxes) if (eb != null && eb.m_93696_() && eb.m_5534_(c, mod)) return true;
        if (questLabelInput != null  && questLabelInput.m_93696_()  && questLabelInput.m_5534_(c, mod))  return true;
        if (questGoalInput != null   && questGoalInput.m_93696_()   && questGoalInput.m_5534_(c, mod))   return true;
        if (questMinPctInput != null && questMinPctInput.m_93696_() && questMinPctInput.m_5534_(c, mod)) return true;
        if (questDurInput != null    && questDurInput.m_93696_()    && questDurInput.m_5534_(c, mod))    return true;
        if (deliverQtyInput != null  && deliverQtyInput.m_93696_()  && deliverQtyInput.m_5534_(c, mod))  return true;
        return super.m_5534_(c, mod);
    }

    private void renderQuests(GuiGraphics g, int x, int y, int mx, int my) {
        UUID myUUID = f_96541_.f_91074_.m_20148_();
        CompanyMember me = company.getMember(myUUID);
        boolean isOwner  = me != null && me.rank == CompanyRank.OWNER;
        // barW is 320 px, the width of both the list rows and the progress bar.
        int cx = x + 10, barW = GUI_W - 20;
        List<CompanyQuest> actives = getActiveQuests();

        // Titre liste
        int aY = y + 44;
        g.m_280488_(f_96547_, "\u00a7e\u00a7lQuetes actives \u00a77(" + actives.size() + ")", cx, aY, 0xFFFFFF);
        g.m_280509_(x + 4, aY + 10, x + GUI_W - 4, aY + 11, 0xFF2A3A4A);

        if (actives.isEmpty()) {
            g.m_280488_(f_96547_, "\u00a77Aucune quete active.", cx, aY + 16, 0xFFAAAAAA);
        } else {
            // -- Liste scrollable 3 items ------------------------------------
            int listY = aY + 14, rowH = 16, listW = GUI_W - 20;
            int visible  = Math.min(QUEST_LIST_ROWS, actives.size());
            // Clamping the start to size minus 3 keeps three rows filled even when questListScroll
            // is larger, e.g. 5 quests with scroll 4 start at index 2.
            int startIdx = Math.min(questListScroll, Math.max(0, actives.size() - QUEST_LIST_ROWS));

            for (int i = 0; i < visible; i++) {
                int qi = startIdx + i;
                CompanyQuest q = actives.get(qi);
                int iy = listY + i * rowH;
                // The highlight compares against the raw selectedQuestIdx; the detail block below
                // uses a clamped copy.
                boolean isSel = qi == selectedQuestIdx;
                boolean hov   = inBox(mx, my, cx, iy, listW, rowH - 2);

                // Fond
                g.m_280509_(cx, iy, cx + listW, iy + rowH - 2,
                        isSel ? 0xFF1A3A5A : hov ? 0xFF1A2838 : 0xFF0D1520);
                drawBorder(g, cx, iy, listW, rowH - 2,
                        isSel ? 0xFF4A90D9 : 0xFF2A3A4A);

                // Ligne 1 : type + cible + %
                long maxBonus  = computeMaxBonus(q);
                // Each row shows type, label, goal, overall percent and the maximum bonus for the
                // goal at 1600 per 300 units, e.g. goal 450 shows 2400.
                int globalPct  = q.getGlobalProgressPercent();
                g.m_280488_(f_96547_,
                        "\u00a77[\u00a7f" + q.type.displayName + "\u00a77] \u00a7f" + q.targetLabel
                        + " \u00a77\u00d7\u00a7e" + q.goal
                        + "  \u00a77" + globalPct + "%  \u00a76max \u00a7a+" + maxBonus + "\u00a76\u00a2",
                        cx + 3, iy + 4, 0xFFFFFF);

            }

            // Fleches scroll si necessaire
            if (actives.size() > QUEST_LIST_ROWS) {
                // Arrows mark hidden quests above or below, drawn at the first and third row
                // positions.
                int scrollY = listY + rowH;
                if (startIdx > 0)
                    g.m_280488_(f_96547_, "\u00a77\u25b2", cx + listW - 10, scrollY - rowH, 0xFFAAAAAA);
                if (startIdx + QUEST_LIST_ROWS < actives.size())
                    g.m_280488_(f_96547_, "\u00a77\u25bc", cx + listW - 10, scrollY + rowH, 0xFFAAAAAA);
            }

            // -- Détail quete sélectionnee ------------------------------------
            int selIdx = Math.min(selectedQuestIdx, actives.size() - 1);
            CompanyQuest sel = actives.get(selIdx);

            // The detail block starts below the full three-row list height even when fewer rows
            // exist, so it stays at dY = y+114.
            int gridEndY = listY + QUEST_LIST_ROWS * rowH;
            int dY = gridEndY + 8;

            g.m_280509_(x + 4, dY - 3, x + GUI_W - 4, dY - 2, 0xFF2A3A4A);
            g.m_280488_(f_96547_,
                    "\u00a7f[" + sel.type.displayName + "] \u00a77" + sel.targetLabel
                    + " \u00d7\u00a7e" + sel.goal + "  \u00a77Min:\u00a7c" + sel.minProgressPercent + "%",
                    cx, dY, 0xFFFFFF);

            // The earned bonus depends only on the quest's global progress.
            long earnedBonus = computeQuestBonus(myUUID, sel);
            long maxBonus    = computeMaxBonus(sel);
            g.m_280488_(f_96547_,
                    "\u00a77Temps: \u00a7b" + sel.remainingLabel()
                    + "  \u00a77Gagn\u00e9: \u00a7a+" + earnedBonus
                    + "\u00a76\u00a2 \u00a77/ \u00a76max +" + maxBonus + "\u00a76\u00a2",
                    cx, dY + 11, 0xFFFFFF);

            long globalProgress = sel.getGlobalProgress();
            int globalPct = sel.getGlobalProgressPercent();
            boolean qualified = sel.isQualifiedDeliver();
            g.m_280488_(f_96547_, (qualified ? "\u00a7a" : "\u00a7c") + globalProgress + "\u00a77/\u00a7e" + sel.goal
                            + " (" + globalPct + "%)  " + (qualified ? "\u00a7aSalaire OK" : "\u00a7cBLOQUE"),
                    cx, dY + 22, 0xFFFFFF);

            g.m_280509_(cx, dY + 33, cx + barW, dY + 37, 0xFF1A2838);
            // Fill width scales the percent to 320 px, e.g. 50% gives 160 px; its color follows
            // isQualifiedDeliver.
            g.m_280509_(cx, dY + 33, cx + (int)(globalPct / 100.0 * barW), dY + 37, qualified ? 0xFF44FF88 : 0xFFFF4444);
            drawBorder(g, cx, dY + 33, barW, 4, 0xFF3A5A6A);

            // -- Zone livraison ------------------------------------------------
            if (sel.type == QuestType.DELIVER_ITEMS && deliverQtyInput != null) {
                // Drawn only when buildWidgets made the delivery box, which it does for a selected
                // DELIVER_ITEMS quest.
                g.m_280488_(f_96547_, "\u00a77Qte a livrer:", cx, dY + 48, 0xFFFFFF);
                drawBorder(g, deliverQtyInput.m_252754_()-1, deliverQtyInput.m_252907_()-1,
                        deliverQtyInput.m_5711_()+2, 14, 0xFF4A90D9);
                boolean hDel = inBox(mx, my, deliverBtnX, deliverBtnY, 90, 14);
                g.m_280509_(deliverBtnX, deliverBtnY, deliverBtnX + 90, deliverBtnY + 14,
                        hDel ? 0xFF1A5A2A : 0xFF0A2A10);
                drawBorder(g, deliverBtnX, deliverBtnY, 90, 14, 0xFF44FF88);
                g.m_280137_(f_96547_, "\u00a7a> Livrer", deliverBtnX + 45, deliverBtnY + 3, 0xFFFFFF);
            }
        }

        // Everything below is the owner's creation form, drawn from positions stored by
        // buildWidgets.
        if (!isOwner) return;

        // -- Section création (patron) ----------------------------------------
        // Toutes les positions calculees depuis les widgets
        int fy = questTypeBtnY;

        // Separateur + titre
        g.m_280509_(x + 4, fy - 8, x + GUI_W - 4, fy - 7, 0xFF4A90D9);
        g.m_280488_(f_96547_, "\u00a7b\u00a7lCreer une quete", cx, fy - 19, 0xFFFFFF);

        // -- Ligne : boutons type de quete -----------------------------------
        QuestType[] types = QuestType.values();
        // Same 43 px width and 45 px stride that the click handler tests.
        int typeW = (GUI_W - 20) / types.length - 2, typeH = 13;
        for (int i = 0; i < types.length; i++) {
            int bx = questTypeBtnX + i * (typeW + 2), by = questTypeBtnY;
            boolean isSel = types[i] == selectedQuestType, hov = inBox(mx, my, bx, by, typeW, typeH);
            g.m_280509_(bx, by, bx + typeW, by + typeH, isSel ? 0xFF4A90D9 : hov ? 0xFF2A3A5A : 0xFF1A2838);
            drawBorder(g, bx, by, typeW, typeH, isSel ? 0xFF88CCFF : 0xFF2A3A5A);
            g.m_280137_(f_96547_, (isSel ? "\u00a7b" : "\u00a77") + types[i].displayName, bx + typeW/2, by + 3, 0xFFFFFF);
        }

        // -- Ligne cible + qte + min% ----------------------------------------
        int rowCible = questDropBtnY;
        g.m_280488_(f_96547_, "\u00a77Cible:", cx, rowCible + 2, 0xFFFFFF);

        // 135 px in the default layout, the same width the click handler tests.
        int dropRenderW = (questGoalInput != null) ? questGoalInput.m_252754_() - 30 - questDropBtnX - 4 : 155;
        boolean hovDrop = inBox(mx, my, questDropBtnX, questDropBtnY, dropRenderW, 13);
        g.m_280509_(questDropBtnX, questDropBtnY, questDropBtnX + dropRenderW, questDropBtnY + 13,
                dropdownOpen ? 0xFF4A90D9 : hovDrop ? 0xFF2A3A5A : 0xFF1A2838);
        drawBorder(g, questDropBtnX, questDropBtnY, dropRenderW, 13, dropdownOpen ? 0xFF88CCFF : 0xFF4A90D9);
        String lbl = getSelectedTargetLabel();
        // The label is trimmed one character at a time until it fits 121 px (135 minus 14),
        // stopping at 3 characters.
        int maxLblPx = dropRenderW - 14;
        while (f_96547_.m_92895_(lbl) > maxLblPx && lbl.length() > 3) lbl = lbl.substring(0, lbl.length() - 1);
        g.m_280488_(f_96547_, "\u00a7f" + lbl + " \u00a78v", questDropBtnX + 3, questDropBtnY + 3, 0xFFFFFF);

        if (questGoalInput != null) {
            g.m_280488_(f_96547_, "\u00a77Qte:", questGoalInput.m_252754_() - 30, rowCible + 2, 0xFFFFFF);
            drawBorder(g, questGoalInput.m_252754_()-1, questGoalInput.m_252907_()-1, questGoalInput.m_5711_()+2, 14, 0xFF4A90D9);
        }
        if (questMinPctInput != null) {
            g.m_280488_(f_96547_, "\u00a77Min%:", questMinPctInput.m_252754_() - 36, rowCible + 2, 0xFFFFFF);
            drawBorder(g, questMinPctInput.m_252754_()-1, questMinPctInput.m_252907_()-1, questMinPctInput.m_5711_()+2, 14, 0xFF4A90D9);
        }

        // Description, durée + boutons (si dropdown fermé)
        if (!dropdownOpen) {
            // Skipped while the dropdown is open, since it covers this area and m_88315_ draws it
            // afterwards.
            if (questLabelInput != null) {
                g.m_280488_(f_96547_, "\u00a77Description:", cx, questLabelInput.m_252907_() - 10, 0xFFFFFF);
                drawBorder(g, questLabelInput.m_252754_()-1, questLabelInput.m_252907_()-1, questLabelInput.m_5711_()+2, 14, 0xFF4A90D9);
            }
            if (questDurInput != null) {
                g.m_280488_(f_96547_, "\u00a77Duree(min):", cx, questDurInput.m_252907_() + 2, 0xFFFFFF);
                drawBorder(g, questDurInput.m_252754_()-1, questDurInput.m_252907_()-1, questDurInput.m_5711_()+2, 14, 0xFF4A90D9);
            }

            boolean hC = inBox(mx, my, questCreateBtnX, questCreateBtnY, 100, 14);
            g.m_280509_(questCreateBtnX, questCreateBtnY, questCreateBtnX + 100, questCreateBtnY + 14, hC ? 0xFF1A5A2A : 0xFF0A2A10);
            drawBorder(g, questCreateBtnX, questCreateBtnY, 100, 14, 0xFF44FF44);
            g.m_280137_(f_96547_, "\u00a7a> Lancer", questCreateBtnX + 50, questCreateBtnY + 3, 0xFFFFFF);

            // Cancel appears only while there is an active quest, matching the click check.
            if (!actives.isEmpty()) {
                boolean hX = inBox(mx, my, questCancelBtnX, questCancelBtnY, 78, 14);
                g.m_280509_(questCancelBtnX, questCancelBtnY, questCancelBtnX + 78, questCancelBtnY + 14, hX ? 0xFF6A1A1A : 0xFF2A0808);
                drawBorder(g, questCancelBtnX, questCancelBtnY, 78, 14, 0xFFFF4444);
                g.m_280137_(f_96547_, "\u00a7c[X] Annuler", questCancelBtnX + 39, questCancelBtnY + 3, 0xFFFFFF);
            }
        }
    }

    private void renderDropdown(GuiGraphics g, int mx, int my) {
        // Draws every target of the current type as 12 px rows under the button, inside a darker 1
        // px frame; the chosen row is marked and highlighted, and a hovered row is shaded. Row
        // positions must match the dropdown branch in m_6375_.
        String[][] targets = getTargetsForType(selectedQuestType);
        int count = targets.length;
        int ddW = 160, ddH = count * 12, ddX = questDropBtnX, ddY = questDropBtnY + 14;
        g.m_280509_(ddX - 1, ddY - 1, ddX + ddW + 1, ddY + ddH + 1, 0xFF0A1220);
        g.m_280509_(ddX, ddY, ddX + ddW, ddY + ddH, 0xFF0D1520);
        drawBorder(g, ddX, ddY, ddW, ddH, 0xFF4A90D9);
        for (int i = 0; i < count; i++) {
            int iy = ddY + i * 12;
            boolean hovI = inBox(mx, my, ddX, iy, ddW, 12), selI = (i == selectedTargetIdx);
            if (hovI || selI) g.m_280509_(ddX + 1, iy, ddX + ddW - 1, iy + 12, selI ? 0xFF1A4A6A : 0xFF1A2838);
            g.m_280488_(f_96547_, (selI ? "\u00a7b> " : "\u00a77  ") + targets[i][1], ddX + 3, iy + 2, 0xFFFFFF);
        }
    }

    /**
     * Overridden with an empty body, so the superclass's m_280003_ draws nothing here.
     */
    @Override
    protected void m_280003_(GuiGraphics g, int mx, int my) {}

    // -- Quetes actives non expirees ----------------------------------------
    private List<CompanyQuest> getActiveQuests() {
        // Builds a fresh list on each call, filtering out inactive and expired quests, so indices
        // into it can shift between frames as quests expire; a null company or quest list gives an
        // empty list.
        if (company == null || company.quests == null) return new ArrayList<>();
        return company.quests.stream().filter(q -> q.active && !q.isExpired()).collect(Collectors.toList());
    }

    // -- Méthodes bonus --------------------------------------------------------------------------------------------------
    private long computeMaxBonus(CompanyQuest q) {
        // Bonus max pour participation
        return (q.goal * 1600L) / 300L;
    }

    /**
     * Uses the same 1600-per-300 rate as computeMaxBonus, applied to global progress with integer
     * division: progress 300 gives 1600, 450 gives 2400, 100 gives 533.
     */
    private long computeQuestBonus(UUID playerUUID, CompanyQuest q) {
        // Aucun bonus sans progression
        long progress = q.getGlobalProgress();
        // No progress, or negative progress, gives no bonus.
        if (progress <= 0) return 0;
        
        // Bonus proportionnel a la progression globale
        return (progress * 1600L) / 300L;
    }

    private static String[][] getTargetsForType(QuestType type) {
        // Each entry is {target name, display name}, and index 0 is always "ANY".
        // getSelectedTarget and getSelectedTargetLabel read columns 0 and 1, and the dropdown
        // lists column 1. The switch has no default, so it covers every QuestType constant.
        return switch (type) {
            case MINE_ITEMS -> new String[][]{
                    {"ANY","N'importe quel bloc"},{"DIAMOND_ORE","Minerai de diamant"},
                    {"IRON_ORE","Minerai de fer"},{"GOLD_ORE","Minerai d'or"},
                    {"COAL_ORE","Minerai de charbon"},{"REDSTONE_ORE","Minerai de redstone"},
                    {"LAPIS_ORE","Minerai de lapis"},{"EMERALD_ORE","Minerai d'emeraude"},
                    {"DEEPSLATE_DIAMOND_ORE","Diamant deepslate"},
                    {"NETHERITE_SCRAP","D\u00e9bris ancien"},{"STONE","Pierre"},
                    {"COBBLESTONE","Cobblestone"},{"GRAVEL","Gravier"}
            };
            case FARM_ITEMS -> new String[][]{
                    {"ANY","N'importe quelle culture"},{"WHEAT","Bl\u00e9"},{"CARROT","Carotte"},
                    {"POTATO","Pomme de terre"},{"BEETROOT","Betterave"},
                    {"MELON","Melon"},{"PUMPKIN","Citrouille"},
                    {"SUGAR_CANE","Canne a sucre"},{"COCOA","Cacao"},{"NETHER_WART","Verrue du nether"}
            };
            case KILL_MOBS -> new String[][]{
                    {"ANY","N'importe quel mob"},{"ZOMBIE","Zombie"},{"SKELETON","Squelette"},
                    {"CREEPER","Creeper"},{"SPIDER","Araignee"},{"ENDERMAN","Enderman"},
                    {"WITCH","Sorciere"},{"PILLAGER","Pillard"},{"BLAZE","Blaze"},
                    {"WITHER_SKELETON","Squelette wither"},{"DROWNED","Noye"},{"PHANTOM","Fantome"}
            };
            case CRAFT_ITEMS -> new String[][]{
                    {"ANY","N'importe quel craft"},{"IRON_PICKAXE","Pioche en fer"},
                    {"IRON_SWORD","Epee en fer"},{"IRON_CHESTPLATE","Plastron en fer"},
                    {"DIAMOND_PICKAXE","Pioche en diamant"},{"DIAMOND_SWORD","Epee en diamant"},
                    {"CRAFTING_TABLE","Table de craft"},{"FURNACE","Fourneau"},
                    {"CHEST","Coffre"},{"STICK","Baton"},{"BREAD","Pain"},
                    {"TORCH","Torche"},{"LADDER","Echelle"}
            };
            // For delivery quests the click handler turns column 0 into the item id sent to the
            // server, e.g. DIAMOND into "minecraft:diamond".
            case DELIVER_ITEMS -> new String[][]{
                    {"ANY","N'importe quel item"},
                    {"DIAMOND","Diamant"},{"IRON_INGOT","Lingot de fer"},
                    {"GOLD_INGOT","Lingot d'or"},{"WHEAT","Ble"},{"COAL","Charbon"},
                    {"REDSTONE","Redstone"},{"EMERALD","Emeraude"},
                    {"NETHERITE_INGOT","Lingot de netherite"},
                    {"LAPIS_LAZULI","Lapis"},{"WOOD","Bois"},{"COBBLESTONE","Cobblestone"}
            };
            case FISH_ITEMS -> new String[][]{
                    {"ANY","N'importe quel poisson"},{"COD","Cabillaud"},{"SALMON","Saumon"},
                    {"TROPICAL_FISH","Poisson tropical"},{"PUFFERFISH","Poisson-globe"},
                    {"INK_SAC","Sac d'encre"}
            };
            case CHOP_LOGS -> new String[][]{
                    {"ANY","N'importe quel arbre"},{"OAK_LOG","Bois de chene"},
                    {"BIRCH_LOG","Bois de bouleau"},{"SPRUCE_LOG","Bois d'epicea"},
                    {"JUNGLE_LOG","Bois de jungle"},{"ACACIA_LOG","Bois d'acacia"},
                    {"DARK_OAK_LOG","Chene noir"},{"MANGROVE_LOG","Mangrove"},
                    {"CHERRY_LOG","Cerisier"}
            };
        };
    }

    private String getSelectedTarget() {
        String[][] targets = getTargetsForType(selectedQuestType);
        // An out-of-range index falls back to "ANY"; the label getter below falls back to the same
        // text.
        if (selectedTargetIdx >= 0 && selectedTargetIdx < targets.length) return targets[selectedTargetIdx][0];
        return "ANY";
    }

    private String getSelectedTargetLabel() {
        String[][] targets = getTargetsForType(selectedQuestType);
        if (selectedTargetIdx >= 0 && selectedTargetIdx < targets.length) return targets[selectedTargetIdx][1];
        return "ANY";
    }

    private boolean inBox(double mx, double my, int bx, int by, int bw, int bh) {
        // Edges are inclusive, so a 65 px button at bx = 100 accepts x from 100 to 165.
        return mx >= bx && mx <= bx + bw && my >= by && my <= by + bh;
    }
    private void row(GuiGraphics g, int x, int y, String label, String value) {
        // The label is drawn in gray, followed by " : " and the value, which carries its own color
        // codes.
        g.m_280488_(f_96547_, "\u00a77" + label + " : " + value, x, y, 0xFFFFFF);
    }
    private void drawBorder(GuiGraphics g, int x, int y, int w, int h, int c) {
        // Four 1 px strips inside the w×h rectangle: top, bottom, left and right.
        g.m_280509_(x, y, x+w, y+1, c); g.m_280509_(x, y+h-1, x+w, y+h, c);
        g.m_280509_(x, y, x+1, y+h, c); g.m_280509_(x+w-1, y, x+w, y+h, c);
    }
}
