// Rewrites the android.support references of a library built on the support libraries to their androidx names
// (the type map of jetifier-core), so that it links with this androidx app.
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * The arguments are: args[0], a zip holding default.generated.config; args[1], the zip whose
 * entries are read; args[2], the directory the entries are written under.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Map<String, String> types = new HashMap<>();
        try (ZipFile config = new ZipFile(args[0])) {
            String text = new String(config.getInputStream(config.getEntry("default.generated.config")).readAllBytes(), "UTF-8");
            // Lines that start with # are blanked before parsing because they are not JSON. A #
            // that comes after other text on a line is kept.
            text = text.replaceAll("(?m)^#.*$", "");
            JsonObject map = JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("map").getAsJsonObject("types");
            map.entrySet().forEach(e -> types.put(e.getKey(), e.getValue().getAsString()));
        }
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // The lookup uses only the part before the first '$', so inner classes follow
                // their outer class. For example, a/B$C maps to the entry for a/B with "$C"
                // appended. Null means the outer name has no entry.
                int inner = name.indexOf('$');
                String outer = inner < 0 ? name : name.substring(0, inner);
                String to = types.get(outer);
                return to == null ? null : inner < 0 ? to : to + name.substring(inner);
            }
        };
        Path out = Paths.get(args[2]);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Directory entries and every META-INF entry are not copied to the output.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                byte[] bytes = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    ClassReader reader = new ClassReader(bytes);
                    // With flags 0, the writer copies frames and max stack sizes as read instead
                    // of computing them again.
                    ClassWriter writer = new ClassWriter(0);
                    reader.accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                // Each entry keeps its zip path under the output directory. Entries other than
                // classes are written byte for byte.
                Path target = out.resolve(e.getName());
                Files.createDirectories(target.getParent());
                Files.write(target, bytes);
            }
        }
    }
}
