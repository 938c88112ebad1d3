/*
 * Draws and drives a three-tab container screen (jobs, profile, leaderboard) whose layout is
 * computed from an origin read from f_97735_ and f_97736_. mainTab picks both what m_7286_ draws
 * and which regions m_6375_ tests, and the two methods repeat the same offsets, so a layout change
 * must be made in both. The jobs tab lists the selected category's jobs four at a time, paged by
 * scrollOffset through m_6050_. Clicking a join or leave button sends a PacketSetJob to the server
 * and updates currentJob at once without waiting for a reply. setCurrentJob supplies the job and
 * salary statistics, while the balance and leaderboard are read from BankData and JobData as they
 * are drawn.
 */
package com.priteria.economyjobs.screen;

import com.priteria.economyjobs.config.JobsConfig;
import com.priteria.economyjobs.data.JobData;
import com.priteria.economyjobs.job.Job;
import com.priteria.economyjobs.job.JobCategory;
import com.priteria.economyjobs.job.JobEntry;
import com.priteria.economyjobs.network.ModNetwork;
import com.priteria.economyjobs.network.PacketSetJob;
import com.priteria.economymod.data.BankData;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class JobsScreen extends AbstractContainerScreen<JobsMenu> {

    // ── Dimensions ────────────────────────────────────────────────────────────
    private static final int GUI_W = 310;
    private static final int GUI_H = 230;

    // ── Onglets principaux ────────────────────────────────────────────────────
    private static final String[] MAIN_TABS = {"§6Métiers", "§aMon Profil", "§bTop"};
    /**
     * Valid values are 0 to 2, matching MAIN_TABS; any other value matches no case in m_7286_, so
     * no tab content is drawn.
     */
    private int mainTab = 0; // 0=métiers, 1=profil, 2=top

    /**
     * Built once from JobCategory.values() without NONE, so enum order sets tab order left to
     * right, and the same list index is used when drawing and when hit-testing.
     */
    private final List<JobCategory> categories;
    private JobCategory selectedCategory = JobCategory.EXTRACTION;
    /**
     * Index of the first visible job in the filtered list; m_6050_ keeps it between 0 and size
     * minus four, and a category click resets it to 0.
     */
    private int scrollOffset = 0;
    private static final int JOBS_PER_PAGE = 4;

    /**
     * Also changed by clicks before the server answers, so it can differ from server state until
     * setCurrentJob overwrites it.
     */
    private Job currentJob = Job.NONE;

    public JobsScreen(JobsMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.categories = Arrays.stream(JobCategory.values())
                .filter(c -> c != JobCategory.NONE)
                .collect(Collectors.toList());
        this.f_97726_ = GUI_W;
        this.f_97727_ = GUI_H;
    }

    /** Statistiques reçues via setCurrentJob. */
    private long syncedTotalEarned   = 0;
    /**
     * Subtracted from System.currentTimeMillis() in the profile tab, so it must be an epoch
     * millisecond timestamp.
     */
    private long syncedLastSalaryTime = 0;

    /**
     * The only place the two counters change; a join or leave click updates currentJob but leaves
     * these values as they were until the next call.
     */
    public void setCurrentJob(Job job, long totalEarned, long lastSalaryTime) {
        this.currentJob          = job;
        this.syncedTotalEarned   = totalEarned;
        this.syncedLastSalaryTime = lastSalaryTime;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
    }

    // ── Rendu ─────────────────────────────────────────────────────────────────
    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);
        super.m_88315_(g, mx, my, pt);
        this.m_280072_(g, mx, my);
    }

    @Override
    protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {
        // Every rectangle and hit region below is an offset from this origin.
        int x = this.f_97735_;
        int y = this.f_97736_;

        // fond principal
        g.m_280509_(x, y, x + GUI_W, y + GUI_H, 0xEE0D1520);

        // fond intérieur et contour décoratif or
        g.m_280509_(x + 1,         y + 1,         x + GUI_W - 1, y + GUI_H - 1, 0xEE14202E);
        // Drawn after the inner fill so the frame is not covered by it.
        drawBorder(g, x, y, GUI_W, GUI_H, 0xFFD4A017);

        // ── Titre centré ──────────────────────────────────────────────────────
        g.m_280137_(this.f_96547_, "§6§lEconomy Jobs", x + GUI_W / 2, y + 6, 0xFFFFFF);

        // barre sous le titre
        g.m_280509_(x + 4, y + 17, x + GUI_W - 4, y + 18, 0xFFD4A017);

        // ── Onglets principaux ────────────────────────────────────────────────
        int tabW = 72, tabH = 15;
        int tabY = y + 20;
        for (int i = 0; i < MAIN_TABS.length; i++) {
            // Tabs are 72 wide with a 4 gap: tab 0 spans x+5 to x+77, tab 1 x+81 to x+153, tab 2
            // x+157 to x+229; m_6375_ uses identical numbers.
            int tx = x + 5 + i * (tabW + 4);
            boolean sel = i == mainTab;
            g.m_280509_(tx, tabY, tx + tabW, tabY + tabH, sel ? 0xFFD4A017 : 0xFF1E2D3D);
            drawBorder(g, tx, tabY, tabW, tabH, sel ? 0xFFFFCC33 : 0xFF3A4E60);
            g.m_280137_(this.f_96547_, MAIN_TABS[i], tx + tabW / 2, tabY + 3,
                    sel ? 0xFF101010 : 0xFFCCCCCC);
        }
        g.m_280509_(x + 4, y + 37, x + GUI_W - 4, y + 38, 0xFF2A3A4A);

        // ── Contenu selon l'onglet ────────────────────────────────────────────
        switch (mainTab) {
            case 0 -> renderJobsTab(g, x, y, mx, my);
            case 1 -> renderProfileTab(g, x, y);
            case 2 -> renderTopTab(g, x, y);
        }
    }

    // ── Onglet Métiers ────────────────────────────────────────────────────────
    private void renderJobsTab(GuiGraphics g, int x, int y, int mx, int my) {
        // Onglets catégories
        int catW = 47, catH = 14;
        // Each tab takes 49 pixels, and the trailing 2-pixel gap is dropped; with five categories
        // that gives 243, so catStartX is x+33 to centre the row in 310.
        int totalCatsW = categories.size() * (catW + 2) - 2;
        int catStartX = x + (GUI_W - totalCatsW) / 2;
        int catY = y + 41;
        for (int i = 0; i < categories.size(); i++) {
            JobCategory cat = categories.get(i);
            int tx = catStartX + i * (catW + 2);
            boolean sel = cat == selectedCategory;
            g.m_280509_(tx, catY, tx + catW, catY + catH, sel ? 0xFF4A90D9 : 0xFF1A2838);
            drawBorder(g, tx, catY, catW, catH, sel ? 0xFF88CCFF : 0xFF2E4256);
            g.m_280137_(this.f_96547_, (sel ? "§f" : "§7") + cat.getDisplayName(),
                    tx + catW / 2, catY + 3, 0xFFFFFF);
        }

        // Zone métiers
        List<Job> jobs = getJobsForCat(selectedCategory);
        int lx = x + 4, ly = y + 58;
        int ih = 37;
        // end is capped at the list size, so with six jobs and offset 2 the rows shown are indices
        // 2 to 5.
        int start = scrollOffset, end = Math.min(start + JOBS_PER_PAGE, jobs.size());

        for (int i = start; i < end; i++) {
            Job job = jobs.get(i);
            // Rows are placed relative to start, so the first visible job always sits at y+58
            // whatever the offset.
            int iy = ly + (i - start) * ih;
            boolean cur = job == currentJob;
            // Inclusive bounds match the row fill, which is 2 pixels shorter than the 37-pixel
            // step to leave a gap between rows.
            boolean hov = mx >= lx && mx <= lx + GUI_W - 14 && my >= iy && my <= iy + ih - 2;

            // The current job's colour takes priority over the hover colour.
            g.m_280509_(lx, iy, lx + GUI_W - 14, iy + ih - 2,
                    cur ? 0xFF122812 : hov ? 0xFF1E2F3E : 0xFF111D2A);
            drawBorder(g, lx, iy, GUI_W - 14, ih - 2, cur ? 0xFF44DD44 : 0xFF2A3D50);

            g.m_280488_(this.f_96547_, job.getColored() + (cur ? " §a✔" : ""), lx + 5, iy + 3, 0xFFFFFF);
            g.m_280488_(this.f_96547_, "§7" + job.getDescription(), lx + 5, iy + 13, 0xFFFFFF);
            g.m_280488_(this.f_96547_, "§eSalaire : §a" + JobsConfig.getSalaryForJob(job)
                    + " ¢ §7/ " + JobsConfig.SALARY_INTERVAL_MINUTES.get() + " min", lx + 5, iy + 23, 0xFFFFFF);

            // Button spans x+234 to x+296; the same formula is repeated in m_6375_.
            int bx = lx + GUI_W - 80, by = iy + 12, bw = 62, bh = 13;
            if (cur) {
                g.m_280509_(bx, by, bx + bw, by + bh, 0xFF7A1515);
                drawBorder(g, bx, by, bw, bh, 0xFFFF4444);
                g.m_280137_(this.f_96547_, "§cQuitter", bx + bw / 2, by + 3, 0xFFFFFF);
            } else {
                g.m_280509_(bx, by, bx + bw, by + bh, 0xFF145014);
                drawBorder(g, bx, by, bw, bh, 0xFF44FF44);
                g.m_280137_(this.f_96547_, "§aRejoindre", bx + bw / 2, by + 3, 0xFFFFFF);
            }
        }

        // Scrollbar
        if (jobs.size() > JOBS_PER_PAGE) {
            int sbX = x + GUI_W - 9, sbY = ly, sbH = JOBS_PER_PAGE * ih;
            g.m_280509_(sbX, sbY, sbX + 5, sbY + sbH, 0xFF1A2838);
            // r is the scroll fraction from 0 to 1; with six jobs and offset 1, r is 0.5, sbH is
            // 148, th is max(12, 24) = 24, and the thumb top lands at sbY+62.
            float r = (float) scrollOffset / Math.max(1, jobs.size() - JOBS_PER_PAGE);
            // The 12-pixel minimum keeps the thumb visible when a category has many jobs.
            int th = Math.max(12, sbH / jobs.size());
            int ty = sbY + (int)(r * (sbH - th));
            g.m_280509_(sbX, ty, sbX + 5, ty + th, 0xFFD4A017);
        }

        // Barre info bas
        g.m_280509_(x + 4, y + GUI_H - 17, x + GUI_W - 4, y + GUI_H - 5, 0xFF0D1520);
        String txt = currentJob == Job.NONE
                ? "§7Métier actuel : §cAucun (chômage)"
                : "§7Métier actuel : " + currentJob.getColored();
        g.m_280137_(this.f_96547_, txt, x + GUI_W / 2, y + GUI_H - 13, 0xFFFFFF);
    }

    // ── Onglet Profil ─────────────────────────────────────────────────────────
    private void renderProfileTab(GuiGraphics g, int x, int y) {
        int cx = x + 12, cy = y + 46;

        // Nom joueur
        long balance = BankData.getBalance(this.f_96541_.f_91074_.m_20148_());
        g.m_280137_(this.f_96547_, "§e§l" + this.f_96541_.f_91074_.m_7755_().getString(),
                x + GUI_W / 2, cy, 0xFFFFFF);
        g.m_280509_(x + 20, cy + 11, x + GUI_W - 20, cy + 12, 0xFF2A3A4A);

        if (currentJob == Job.NONE) {
            // Sans métier
            row(g, cx, cy + 18, "Métier",       "§cAucun (chômage)");
            row(g, cx, cy + 30, "Catégorie",    "§7—");
            row(g, cx, cy + 42, "Salaire",      "§e0 ¢ §7/ " + JobsConfig.SALARY_INTERVAL_MINUTES.get() + " min");
            row(g, cx, cy + 54, "Prochain",     "§7Aucun");
        } else {
            // Calcul prochain salaire
            long nextMs  = JobsConfig.SALARY_INTERVAL_MINUTES.get() * 60_000L;
            long elapsed = System.currentTimeMillis() - syncedLastSalaryTime;
            long remMs   = nextMs - elapsed;
            // When the salary is overdue remMs is negative; both parts clamp to 0, so the display
            // reads 0 s rather than a negative time.
            long remMin  = Math.max(0, remMs / 60_000L);
            long remSec  = Math.max(0, (remMs % 60_000L) / 1000L);

            row(g, cx, cy + 18, "Métier",    currentJob.getColored());
            row(g, cx, cy + 30, "Catégorie", currentJob.getCategory().getColored());
            row(g, cx, cy + 42, "Salaire",
                    "§a" + JobsConfig.getSalaryForJob(currentJob)
                    + " ¢ §7/ " + JobsConfig.SALARY_INTERVAL_MINUTES.get() + " min");
            row(g, cx, cy + 54, "Prochain",
                    remMin > 0 ? "§e" + remMin + " min " + remSec + " s" : "§a" + remSec + " s");
        }

        // Total gagné + solde
        row(g, cx, cy + 70, "Total gagné", "§e" + syncedTotalEarned + " ¢");
        row(g, cx, cy + 82, "Solde",       "§a" + balance + " ¢");

        g.m_280509_(x + 20, cy + 97, x + GUI_W - 20, cy + 98, 0xFF2A3A4A);

        // Bouton rapide
        if (currentJob != Job.NONE) {
            // Which button is drawn depends on currentJob, and m_6375_ tests the same branch with
            // the same bounds.
            int bx = x + GUI_W / 2 - 60, by = cy + 104, bw = 120, bh = 16;
            g.m_280509_(bx, by, bx + bw, by + bh, 0xFF7A1515);
            drawBorder(g, bx, by, bw, bh, 0xFFFF4444);
            g.m_280137_(this.f_96547_, "§cQuitter " + currentJob.getColored(),
                    bx + bw / 2, by + 4, 0xFFFFFF);
        } else {
            int bx = x + GUI_W / 2 - 75, by = cy + 104, bw = 150, bh = 16;
            g.m_280509_(bx, by, bx + bw, by + bh, 0xFF145014);
            drawBorder(g, bx, by, bw, bh, 0xFF44FF44);
            g.m_280137_(this.f_96547_, "§aChoisir un métier →",
                    bx + bw / 2, by + 4, 0xFFFFFF);
        }
    }

    /**
     * value carries its own formatting codes, which follow the grey label.
     */
    private void row(GuiGraphics g, int x, int y, String label, String value) {
        g.m_280488_(this.f_96547_, "§7" + label + " : " + value, x, y, 0xFFFFFF);
    }

    // ── Onglet Top ────────────────────────────────────────────────────────────
    private void renderTopTab(GuiGraphics g, int x, int y) {
        int cy = y + 44;
        g.m_280137_(this.f_96547_, "§6§l⭐ Classement des Travailleurs", x + GUI_W / 2, cy, 0xFFFFFF);
        g.m_280509_(x + 20, cy + 10, x + GUI_W - 20, cy + 11, 0xFFD4A017);

        // Top 10 par totalEarned (on réutilise JobData)
        List<JobEntry> top = JobData.all().stream()
                .filter(e -> e.totalEarned > 0)
                .sorted((a, b) -> Long.compare(b.totalEarned, a.totalEarned))
                .limit(10)
                .toList();

        if (top.isEmpty()) {
            g.m_280137_(this.f_96547_, "§7Aucune donnée disponible.", x + GUI_W / 2, cy + 30, 0xFFFFFF);
            return;
        }

        String[] medals = {"§6#1 ✦", "§7#2 ✦", "§c#3 ✦", "§f#4", "§f#5", "§f#6", "§f#7", "§f#8", "§f#9", "§f#10"};
        int lx = x + 8;
        for (int i = 0; i < top.size(); i++) {
            var e = top.get(i);
            // Rows are 16 apart, so ten rows end at cy+174, which is y+218 and inside the 230-high
            // panel.
            int iy = cy + 16 + i * 16;
            // Highlights the entry whose uuid matches the value from
            // this.f_96541_.f_91074_.m_20148_(), the same value used for the balance.
            boolean isMe = e.uuid.equals(this.f_96541_.f_91074_.m_20148_());
            g.m_280509_(lx, iy, lx + GUI_W - 16, iy + 14,
                    isMe ? 0xFF1A3A1A : (i % 2 == 0 ? 0xFF111A25 : 0xFF0D1520));
            if (isMe) drawBorder(g, lx, iy, GUI_W - 16, 14, 0xFF44FF44);

            g.m_280488_(this.f_96547_, medals[i] + " §f" + e.playerName
                    + (isMe ? " §a(moi)" : ""), lx + 3, iy + 3, 0xFFFFFF);
            String right = e.job.getColored() + " §7— §e" + e.totalEarned + " ¢";
            g.m_280488_(this.f_96547_, right, lx + GUI_W - 20 - this.f_96547_.m_92895_(right), iy + 3, 0xFFFFFF);
        }
    }

    /**
     * Checks the main tabs first on every tab, then only the active tab's controls, and returns
     * true on the first hit; otherwise the super implementation handles the click.
     */
    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        int x = this.f_97735_, y = this.f_97736_;

        // ── Onglets principaux ────────────────────────────────────────────────
        int tabW = 72, tabH = 15, tabY = y + 20;
        for (int i = 0; i < MAIN_TABS.length; i++) {
            int tx = x + 5 + i * (tabW + 4);
            if (mx >= tx && mx <= tx + tabW && my >= tabY && my <= tabY + tabH) {
                // Switching tabs keeps selectedCategory and scrollOffset, so returning to the jobs
                // tab shows the same page.
                mainTab = i;
                return true;
            }
        }

        // ── Contenu onglet Métiers ────────────────────────────────────────────
        if (mainTab == 0) {
            int catW = 47, catH = 14, catY = y + 41;
            int totalCatsW = categories.size() * (catW + 2) - 2;
            int catStartX = x + (GUI_W - totalCatsW) / 2;
            for (int i = 0; i < categories.size(); i++) {
                int tx = catStartX + i * (catW + 2);
                if (mx >= tx && mx <= tx + catW && my >= catY && my <= catY + catH) {
                    selectedCategory = categories.get(i);
                    // The new category may have fewer jobs; a stale offset past its end would make
                    // start exceed the size and show no rows.
                    scrollOffset = 0;
                    return true;
                }
            }

            // Boutons jobs
            List<Job> jobs = getJobsForCat(selectedCategory);
            int lx = x + 4, ly = y + 58, ih = 37;
            int start = scrollOffset, end = Math.min(start + JOBS_PER_PAGE, jobs.size());
            for (int i = start; i < end; i++) {
                Job job = jobs.get(i);
                int iy = ly + (i - start) * ih;
                int bx = lx + GUI_W - 80, by = iy + 12, bw = 62, bh = 13;
                if (mx >= bx && mx <= bx + bw && my >= by && my <= by + bh) {
                    // A click on the current job's button always means leave, sending NONE; any
                    // other job's button sends its enum name.
                    if (job == currentJob) {
                        ModNetwork.CHANNEL.sendToServer(new PacketSetJob("NONE"));
                        currentJob = Job.NONE;
                    } else {
                        ModNetwork.CHANNEL.sendToServer(new PacketSetJob(job.name()));
                        currentJob = job;
                    }
                    return true;
                }
            }
        }

        // ── Bouton profil ─────────────────────────────────────────────────────
        if (mainTab == 1) {
            // Same vertical base as renderProfileTab's y+46, so the button bounds line up with
            // what was drawn.
            int cy = this.f_97736_ + 46;
            if (currentJob != Job.NONE) {
                int bx = x + GUI_W / 2 - 60, by = cy + 104, bw = 120, bh = 16;
                if (mx >= bx && mx <= bx + bw && my >= by && my <= by + bh) {
                    ModNetwork.CHANNEL.sendToServer(new PacketSetJob("NONE"));
                    currentJob = Job.NONE;
                    return true;
                }
            } else {
                int bx = x + GUI_W / 2 - 75, by = cy + 104, bw = 150, bh = 16;
                if (mx >= bx && mx <= bx + bw && my >= by && my <= by + bh) {
                    mainTab = 0; // redirige vers l'onglet métiers
                    return true;
                }
            }
        }

        // Reached only when no tab, category, job button or profile button was hit.
        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        if (mainTab == 0) {
            // With six jobs max is 2; with four or fewer it is 0, so scrolling has no effect.
            int max = Math.max(0, getJobsForCat(selectedCategory).size() - JOBS_PER_PAGE);
            // Subtracting delta moves down the list for a negative delta; from offset 0, a delta
            // of -1 gives 1, and the clamped result is truncated to an int.
            scrollOffset = (int) Math.max(0, Math.min(max, scrollOffset - delta));
            return true;
        }
        return super.m_6050_(mx, my, delta);
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mx, int my) { /* géré dans m_7286_ */ }

    /**
     * Rebuilt on each draw, click and scroll; the order follows Job.values(), so render and click
     * indices always refer to the same job.
     */
    private List<Job> getJobsForCat(JobCategory cat) {
        return Arrays.stream(Job.values())
                .filter(j -> j != Job.NONE && j.getCategory() == cat)
                .collect(Collectors.toList());
    }

    /**
     * Four one-pixel strips along the top, bottom, left and right edges inside the w by h box; the
     * corners are covered twice.
     */
    private void drawBorder(GuiGraphics g, int x, int y, int w, int h, int c) {
        g.m_280509_(x,         y,         x + w, y + 1, c);
        g.m_280509_(x,         y + h - 1, x + w, y + h, c);
        g.m_280509_(x,         y,         x + 1, y + h, c);
        g.m_280509_(x + w - 1, y,         x + w, y + h, c);
    }
}
