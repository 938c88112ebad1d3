/*
 * Handles a member delivering items toward a company's item-delivery quest. handle checks
 * membership and picks the first active, unexpired DELIVER_ITEMS quest with the given id. It
 * removes up to qty matching items from the sender's inventory and reports the delivered count to
 * QuestProgressEvent. The items then go to the company owner. An online owner receives them in the
 * inventory, with batches that do not fit dropped instead; for an offline owner they are recorded
 * on the quest as pending. Once anything is delivered, finish gets true, so the company is saved
 * and rebroadcast.
 */
package com.priteria.economyjobs.network;

import com.priteria.economyjobs.company.Company;
import com.priteria.economyjobs.company.CompanyQuest;
import com.priteria.economyjobs.company.QuestType;
import com.priteria.economyjobs.event.QuestProgressEvent;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client → serveur : un membre livre jusqu'à qty objets de son inventaire pour une quête de
 * livraison. Les objets vont au patron : dans son inventaire s'il est en ligne, sinon en attente
 * jusqu'à sa prochaine connexion.
 */
public class PacketDeliverItems {

    private final String companyId;
    private final String questId;
    private final String itemId;
    /**
     * An upper bound on the items taken. Fewer are taken when the inventory holds fewer, and zero
     * or a negative value takes nothing and ends in a refusal.
     */
    private final int    qty;

    public PacketDeliverItems(String companyId, String questId, String itemId, int qty) {
        this.companyId = companyId;
        this.questId   = questId;
        this.itemId    = itemId;
        this.qty       = qty;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(companyId);
        buf.m_130070_(questId);
        buf.m_130070_(itemId);
        buf.writeInt(qty);
    }

    public static PacketDeliverItems decode(FriendlyByteBuf buf) {
        return new PacketDeliverItems(buf.m_130277_(), buf.m_130277_(), buf.m_130277_(), buf.readInt());
    }

    public static void handle(PacketDeliverItems msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            Company company = CompanyUpdateBroadcast.find(sender, msg.companyId);
            if (company == null) return;
            if (!company.isMember(sender.m_20148_())) {
                CompanyUpdateBroadcast.finish(sender, company, false, "§cVous n'etes pas membre de cette entreprise.");
                return;
            }
            // All four conditions must hold, so a cancelled or expired quest with the right id is
            // treated as missing.
            CompanyQuest quest = company.quests.stream()
                    .filter(q -> q.questId.toString().equals(msg.questId)
                            && q.active && !q.isExpired() && q.type == QuestType.DELIVER_ITEMS)
                    .findFirst().orElse(null);
            if (quest == null) {
                CompanyUpdateBroadcast.finish(sender, company, false, "§cCette quete de livraison n'est plus active.");
                return;
            }

            // An unknown id gives AIR, which no non-empty stack holds, so nothing is taken.
            Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(msg.itemId));
            Inventory inv = sender.m_150109_();
            int delivered = 0;
            // Scans slots in index order and stops once qty is reached. Example: qty 40 over
            // stacks of 32 and 16 takes 32, then 8, leaving 8 in the second stack.
            for (int i = 0; i < inv.m_6643_() && delivered < msg.qty; i++) {
                ItemStack stack = inv.m_8020_(i);
                if (stack.m_41619_() || stack.m_41720_() != item) continue;
                int take = Math.min(stack.m_41613_(), msg.qty - delivered);
                stack.m_41774_(take);
                delivered += take;
            }
            // Nothing matched, so there is no progress, no transfer and no save.
            if (delivered == 0) {
                CompanyUpdateBroadcast.finish(sender, company, false, "§cVous n'avez pas cet objet.");
                return;
            }

            // Progress is keyed by the quest's own target, not by the item id the client sent.
            QuestProgressEvent.tryAddProgress(sender, QuestType.DELIVER_ITEMS, quest.target, delivered);

            String what = delivered + "x " + item.m_41466_().getString();
            // The owner is the first member id for which isOwner holds.
            UUID ownerUUID = company.members.keySet().stream().filter(company::isOwner).findFirst().orElse(null);
            ServerPlayer owner = sender.m_20194_().m_6846_().m_11259_(ownerUUID);
            if (owner != null) {
                // Rebuilds the delivered count in batches capped by the item's per-stack limit:
                // with a limit of 64, 70 items become 64 and then 6. A batch the owner's inventory
                // refuses is dropped at the owner instead.
                for (int left = delivered; left > 0; ) {
                    int batch = Math.min(left, item.m_41459_());
                    ItemStack stack = new ItemStack(item, batch);
                    if (!owner.m_150109_().m_36054_(stack)) owner.m_36176_(stack, false);
                    left -= batch;
                }
                owner.m_213846_(Component.m_237113_("§6[" + company.name + "] §e"
                        + sender.m_7755_().getString() + " vous a livre §f" + what));
            } else {
                // For an offline owner, the item id and count are stored on the quest to be handed
                // over later.
                quest.addPendingItem(msg.itemId, delivered);
            }
            sender.m_213846_(Component.m_237113_("§aLivraison effectuee : §f" + what));
            // The refusal text is null because done is true, and finish reads the refusal only
            // when done is false.
            CompanyUpdateBroadcast.finish(sender, company, true, null);
        });
        ctx.get().setPacketHandled(true);
    }
}
