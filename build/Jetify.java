// Rewrites an AAR built on the support libraries (android.support.*) to AndroidX, in the build only.
// Run with Java's single-file launcher: java -cp <jetifier-processor and its deps> build/Jetify.java IN OUT
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * Loads the default mapping config bundled with the jetifier library; the processor below is built
 * from it.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        // Looks up the static $default form of createProcessor3 on the companion's class: the
        // companion, the seven arguments, an int mask of the arguments that take their defaults,
        // and a trailing Object. invoke gets null as receiver because the method is static.
        Method create = Processor.Companion.getClass().getMethod("createProcessor3$default",
                Processor.Companion.getClass(), Config.class, boolean.class, boolean.class, boolean.class,
                boolean.class, boolean.class, String.class, int.class, Object.class);
        // every argument after the config takes its default (bits 1 to 6 of the mask)
        Processor processor = (Processor) create.invoke(null, Processor.Companion, config,
                false, false, false, false, false, null, 0b1111110, null);
        // Rewrites the single archive args[0] into args[1]. Both paths must be given, or args[1]
        // throws ArrayIndexOutOfBoundsException.
        processor.transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
