/*
 * Lets a company's owner create quests or deactivate them from the client. handle finds the
 * company and checks ownership once. It then either appends a new CompanyQuest built from the
 * message fields, or marks every quest with the given id inactive. This handler never removes
 * quests from the list; it only flags them. The ownership boolean is also the success flag given
 * to finish, so a non-owner gets the refusal and nothing is saved.
 */
package com.priteria.economyjobs.network;

import com.priteria.economyjobs.company.Company;
import com.priteria.economyjobs.company.CompanyQuest;
import com.priteria.economyjobs.company.QuestType;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client → serveur, patron seulement : CREATE (typeOrQuestId = type de quête, durée en minutes,
 * 0 = sans limite) ou CANCEL (typeOrQuestId = id de la quête à désactiver).
 */
public class PacketCompanyQuest {

    private final String action;
    private final String companyId;
    /**
     * Holds a quest type name for CREATE and a quest UUID string for CANCEL.
     */
    private final String typeOrQuestId;
    /**
     * Only CREATE reads target, label, goal, minPct and minutes. CANCEL carries them but ignores
     * them.
     */
    private final String target;
    private final String label;
    private final long   goal;
    private final int    minPct;
    /**
     * Whole minutes. Zero passes through as zero milliseconds, which the class comment describes
     * as no time limit.
     */
    private final long   minutes;

    public PacketCompanyQuest(String action, String companyId, String typeOrQuestId, String target,
                              String label, long goal, int minPct, long minutes) {
        this.action        = action;
        this.companyId     = companyId;
        this.typeOrQuestId = typeOrQuestId;
        this.target        = target;
        this.label         = label;
        this.goal          = goal;
        this.minPct        = minPct;
        this.minutes       = minutes;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(action);
        buf.m_130070_(companyId);
        buf.m_130070_(typeOrQuestId);
        buf.m_130070_(target);
        buf.m_130070_(label);
        buf.writeLong(goal);
        buf.writeInt(minPct);
        buf.writeLong(minutes);
    }

    /**
     * Reads five strings, then a long, an int and a long, matching encode's order exactly. Any
     * mismatch would shift every later field.
     */
    public static PacketCompanyQuest decode(FriendlyByteBuf buf) {
        return new PacketCompanyQuest(buf.m_130277_(), buf.m_130277_(), buf.m_130277_(), buf.m_130277_(),
                buf.m_130277_(), buf.readLong(), buf.readInt(), buf.readLong());
    }

    public static void handle(PacketCompanyQuest msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            Company company = CompanyUpdateBroadcast.find(sender, msg.companyId);
            if (company == null) return;
            boolean owner = company.isOwner(sender.m_20148_());
            switch (msg.action) {
                case "CREATE" -> {
                    // minutes times 60_000 gives milliseconds: 30 minutes becomes 1_800_000. Both
                    // factors are long, so the product is computed in long arithmetic rather than
                    // int.
                    if (owner) company.quests.add(new CompanyQuest(QuestType.fromString(msg.typeOrQuestId),
                            msg.target, msg.label, msg.goal, msg.minPct, msg.minutes * 60_000L));
                    CompanyUpdateBroadcast.finish(sender, company, owner, "§cSeul le patron peut creer une quete.");
                }
                case "CANCEL" -> {
                    // Matches on the UUID's string form. An id that matches no quest still counts
                    // as success, so finish saves and broadcasts unchanged data.
                    if (owner) company.quests.stream()
                            .filter(q -> q.questId.toString().equals(msg.typeOrQuestId))
                            .forEach(q -> q.active = false);
                    CompanyUpdateBroadcast.finish(sender, company, owner, "§cSeul le patron peut annuler une quete.");
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
