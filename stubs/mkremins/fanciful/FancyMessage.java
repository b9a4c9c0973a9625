// Stand-in for the Fanciful chat library's FancyMessage, which isn't served here: its parts are
// bungeecord-chat text components; a player is sent the JSON chat message, the console the plain text.
package mkremins.fanciful;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.chat.hover.content.Text;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Offers only text, tooltips and click actions; Fanciful's color and style methods are absent.
 */
public class FancyMessage {

    private final List<BaseComponent> parts = new ArrayList<>();

    public FancyMessage(String text) {
        then(text);
    }

    public FancyMessage then(String text) {
        parts.add(new TextComponent(text));
        return this;
    }

    public FancyMessage tooltip(String text) {
        latest().setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new Text(text)));
        return this;
    }

    public FancyMessage command(String command) {
        latest().setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command));
        return this;
    }

    public FancyMessage suggest(String command) {
        latest().setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, command));
        return this;
    }

    public void send(CommandSender sender) {
        BaseComponent[] message = parts.toArray(new BaseComponent[0]);
        sender.sendMessage(sender instanceof Player ? ComponentSerializer.toString(message) : BaseComponent.toPlainText(message));
    }

    private BaseComponent latest() {
        return parts.get(parts.size() - 1);
    }
}
