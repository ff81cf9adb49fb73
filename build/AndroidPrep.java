/*
 * Each step hands its output to the next: listAars and jetify give the AAR paths, unpack turns
 * them into directories, and those directories feed both extractClasses and runAapt. Arguments are
 * parsed once into the static ARGS map that every step reads, so main must fill it first. Outputs
 * are rebuilt from scratch on each run, by deleteTree or by the remembered class lists. Jetified
 * AARs are the exception: once written, they are reused. writeTestConfig must follow runAapt,
 * because it points at the apk and the merged-assets directory that step creates.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Android preparation step of the Maven build, run by maven-antrun-plugin in generate-sources
 * (arguments are key=value, see pom.xml):
 * <ol>
 * <li>jetifies the support-library AARs (file-name prefixes in {@code jetify});</li>
 * <li>unpacks every AAR and extracts its classes straight into target/classes (test AARs into
 *     target/test-classes), remembering them in a list so the next run deletes them first;</li>
 * <li>makes the library resources acceptable to aapt1 and runs aapt once: R.java for the app, for each
 *     library with a non-empty R.txt and for {@code extraPackages}, plus target/resources.ap_;</li>
 * <li>writes Robolectric's com/android/tools/test_config.properties into target/test-classes.</li>
 * </ol>
 * JDK only, plus jetifier-processor (on the antrun plugin's class path).
 */
public class AndroidPrep {
    /**
     * Filled once by main from the key=value arguments and read by every later step; a repeated
     * key keeps its last value.
     */
    private static final Map<String, String> ARGS = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (String arg : args) {
            // The split is at the first '=', so a value may itself contain '='. An argument
            // without '=' gives indexOf -1, and substring then throws
            // StringIndexOutOfBoundsException.
            int eq = arg.indexOf('=');
            ARGS.put(arg.substring(0, eq), arg.substring(eq + 1));
        }
        long start = System.currentTimeMillis();
        Path base = path("basedir");
        Path target = path("target");

        // Only the main AARs go through the jetifier; test AARs are used as listed.
        List<Path> mainAars = jetify(listAars(path("mainAars")), target.resolve("jetified"));
        List<Path> testAars = listAars(path("testAars"));

        Path unpacked = target.resolve("aar-unpacked");
        // The unpack root is wiped first, so directories of AARs dropped since the last run do not
        // linger into extraction or aapt.
        deleteTree(unpacked);
        List<Path> mainLibs = unpack(mainAars, unpacked.resolve("main"));
        List<Path> testLibs = unpack(testAars, unpacked.resolve("test"));
        // Main and test use separate list files, so each cleanup removes only what its own pass
        // wrote.
        extractClasses(mainLibs, path("classes"), target.resolve("aar-classes.lst"));
        extractClasses(testLibs, path("testClasses"), target.resolve("aar-test-classes.lst"));

        runAapt(base, target, mainLibs);
        writeTestConfig(base, target);
        System.out.println("AndroidPrep: done in " + (System.currentTimeMillis() - start) + " ms");
    }

    /**
     * Resolves a required argument to an absolute, normalized path; a missing key fails at once
     * with IllegalArgumentException instead of a later null.
     */
    private static Path path(String key) {
        String value = ARGS.get(key);
        if (value == null) {
            throw new IllegalArgumentException("missing argument " + key);
        }
        return Paths.get(value).toAbsolutePath().normalize();
    }

    // ---- 1. jetifier ----

    private static List<Path> listAars(Path dir) throws IOException {
        List<Path> aars = new ArrayList<>();
        // A missing directory yields an empty list, not an error.
        if (Files.isDirectory(dir)) {
            try (DirectoryStream<Path> stream = Files.newDirectoryStream(dir, "*.aar")) {
                stream.forEach(aars::add);
            }
        }
        // Sorting fixes the AAR order, which later decides the order of the -S res dirs and which
        // library keeps a clashing asset.
        Collections.sort(aars);
        return aars;
    }

    @SuppressWarnings("deprecation") // createProcessor3: the factory the recipe proved
    private static List<Path> jetify(List<Path> aars, Path outDir) throws IOException {
        // With no jetify argument the split yields one empty string, which the blank check drops,
        // so nothing is jetified. Example: jetify=a,b jetifies every AAR whose file name starts
        // with a or b.
        List<String> prefixes = new ArrayList<>();
        for (String p : ARGS.getOrDefault("jetify", "").split(",")) {
            if (!p.isBlank()) {
                prefixes.add(p.trim());
            }
        }
        Set<FileMapping> mappings = new LinkedHashSet<>();
        List<Path> result = new ArrayList<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString();
            // Non-matching AARs pass through unchanged and keep their place in the sorted order.
            if (prefixes.stream().noneMatch(name::startsWith)) {
                result.add(aar);
                continue;
            }
            // A jetified AAR keeps its file name under outDir, so unpack gives it the same
            // directory name either way.
            Path out = outDir.resolve(name);
            result.add(out);
            // An existing non-empty output is reused without running the jetifier again; an empty
            // file counts as missing.
            if (!Files.exists(out) || Files.size(out) == 0) {
                mappings.add(new FileMapping(aar.toFile(), out.toFile()));
            }
        }
        // The processor is built only when at least one AAR needs work, and all pending AARs go
        // through a single transform2 call.
        if (!mappings.isEmpty()) {
            Files.createDirectories(outDir);
            Processor processor = Processor.Companion.createProcessor3(
                    ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null);
            processor.transform2(mappings, true, false);
            System.out.println("AndroidPrep: jetified " + mappings.size() + " AARs");
        }
        return result;
    }

    // ---- 2. unpack, extract classes ----

    private static List<Path> unpack(List<Path> aars, Path outDir) throws IOException {
        List<Path> dirs = new ArrayList<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString();
            // Strips the .aar suffix that the listAars glob guarantees: lib-1.0.aar unpacks to
            // outDir/lib-1.0.
            Path dir = outDir.resolve(name.substring(0, name.length() - ".aar".length()));
            unzip(Files.newInputStream(aar), dir, entry -> true);
            dirs.add(dir);
        }
        return dirs;
    }

    /**
     * Decides by entry name which zip entries unzip writes.
     */
    private interface EntryFilter {
        boolean accept(String name);
    }

    /**
     * Streams the entries into dir and returns the written paths in zip order; directory entries
     * are skipped because parents are created on demand.
     */
    private static List<Path> unzip(InputStream in, Path dir, EntryFilter filter) throws IOException {
        List<Path> written = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.isDirectory() || !filter.accept(entry.getName())) {
                    continue;
                }
                Path to = dir.resolve(entry.getName()).normalize();
                // An entry name such as ../x normalizes to a path outside dir, so startsWith fails
                // and the entry is skipped.
                if (!to.startsWith(dir)) {
                    continue;
                }
                Files.createDirectories(to.getParent());
                // newOutputStream truncates, so an existing file is overwritten; when several jars
                // hold the same class, the last jar written wins.
                try (OutputStream out = Files.newOutputStream(to)) {
                    zip.transferTo(out);
                }
                written.add(to);
            }
        }
        return written;
    }

    /** Library classes go straight into the output dir every plugin already has on its class path. */
    private static void extractClasses(List<Path> libs, Path classesDir, Path listFile) throws IOException {
        // Deletes the files recorded by the previous run, so classes that have left a library are
        // not kept. Only files are removed; emptied package directories stay.
        if (Files.exists(listFile)) {
            for (String line : Files.readAllLines(listFile, StandardCharsets.UTF_8)) {
                if (!line.isEmpty()) {
                    Files.deleteIfExists(Paths.get(line));
                }
            }
        }
        Files.createDirectories(classesDir);
        List<String> written = new ArrayList<>();
        // Keeps class files and META-INF kotlin_module metadata. It drops module-info.class and
        // per-version copies such as META-INF/versions/9/a/B.class.
        EntryFilter filter = name -> (name.endsWith(".class") && !name.endsWith("module-info.class")
                && !name.startsWith("META-INF/versions/"))
                || (name.startsWith("META-INF/") && name.endsWith(".kotlin_module"));
        for (Path lib : libs) {
            List<Path> jars = new ArrayList<>();
            // Both the AAR's classes.jar and any jars under libs/ are extracted.
            if (Files.exists(lib.resolve("classes.jar"))) {
                jars.add(lib.resolve("classes.jar"));
            }
            Path libsDir = lib.resolve("libs");
            if (Files.isDirectory(libsDir)) {
                try (DirectoryStream<Path> stream = Files.newDirectoryStream(libsDir, "*.jar")) {
                    stream.forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                for (Path p : unzip(Files.newInputStream(jar), classesDir, filter)) {
                    written.add(p.toString());
                }
            }
        }
        Files.createDirectories(listFile.getParent());
        // The list is rewritten even when it is empty, so the next run's cleanup matches exactly
        // what this run wrote.
        Files.write(listFile, written, StandardCharsets.UTF_8);
        System.out.println("AndroidPrep: " + written.size() + " library class files in " + classesDir);
    }

    // ---- 3. resources and aapt ----

    private static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * These patterns match raw XML text, not parsed XML, so a tag only matches with double-quoted
     * attributes in the shapes written here.
     */
    private static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*name=\"android:[^\"]+\"[^>]*>");
    private static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    private static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
    private static final Pattern NEW_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    private static final Pattern PACKAGE = Pattern.compile("<manifest\\b[^>]*\\bpackage=\"([^\"]+)\"", Pattern.DOTALL);

    private static void runAapt(Path base, Path target, List<Path> libs) throws IOException, InterruptedException {
        Path appRes = base.resolve("src/main/res");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        String appPackage = packageOf(manifest);

        List<Path> resDirs = new ArrayList<>();
        // Res dir order: the app's first, then each library's in sorted AAR order, then the
        // generated ids dir.
        if (Files.isDirectory(appRes)) {
            resDirs.add(appRes);
        }
        Set<String> packages = new TreeSet<>();
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            if (Files.isDirectory(res)) {
                // Values are patched in place, but only in the unpacked copies, which are rebuilt
                // on every run.
                fixLibraryValues(res);
                resDirs.add(res);
            }
            Path rTxt = lib.resolve("R.txt");
            // Only libraries with a non-empty R.txt and a manifest get an R class; the TreeSet
            // keeps each package once, sorted.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0 && Files.exists(lib.resolve("AndroidManifest.xml"))) {
                packages.add(packageOf(lib.resolve("AndroidManifest.xml")));
            }
        }
        // extraPackages accepts comma- or colon-separated names, e.g. a.b,c.d or a.b:c.d; blank
        // pieces are dropped.
        for (String p : ARGS.getOrDefault("extraPackages", "").split("[,:]")) {
            if (!p.isBlank()) {
                packages.add(p.trim());
            }
        }
        // The app's own package is removed so it is not listed among the extra packages; its R
        // comes from the -M manifest.
        packages.remove(appPackage);

        // aapt1 wants an id declared before a forward "@id/x"; declare every "@+id/x" of all res dirs.
        Path idsRes = target.resolve("generated-res/ids");
        // Wiped first, so ids no longer used anywhere are not declared.
        deleteTree(idsRes);
        Set<String> ids = new TreeSet<>();
        for (Path res : resDirs) {
            try (Stream<Path> files = Files.walk(res)) {
                // Every XML file under each res dir is scanned, layouts and values alike, and each
                // id is kept once.
                for (Path xml : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".xml"))::iterator) {
                    Matcher m = NEW_ID.matcher(read(xml));
                    while (m.find()) {
                        ids.add(m.group(1));
                    }
                }
            }
        }
        StringBuilder idsXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) {
            // Example: @+id/title in any layout adds an item of type id named title.
            idsXml.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        }
        idsXml.append("</resources>\n");
        Files.createDirectories(idsRes.resolve("values"));
        Files.writeString(idsRes.resolve("values/ids.xml"), idsXml);
        resDirs.add(idsRes);

        Path assets = target.resolve("merged-assets");
        // Rebuilt every run. Library assets are copied in sorted AAR order after the app's, and
        // copyTree skips any path already present, so the earlier library keeps a clashing file.
        deleteTree(assets);
        Files.createDirectories(assets);
        List<Path> assetDirs = new ArrayList<>();
        assetDirs.add(base.resolve("src/main/assets"));
        for (Path lib : libs) {
            assetDirs.add(lib.resolve("assets"));
        }
        for (Path dir : assetDirs) {
            if (Files.isDirectory(dir)) {
                copyTree(dir, assets);
            }
        }

        Path rDir = path("rDir");
        // Emptied so that R.java files of packages no longer requested disappear.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Path apk = path("apk");
        // minSdk and targetSdk must be given: a missing one puts null into the list, and
        // ProcessBuilder.start then throws NullPointerException. Without an aapt argument, the
        // executable named aapt is run.
        List<String> cmd = new ArrayList<>(Arrays.asList(ARGS.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", path("frameworkRes").toString(),
                "-J", rDir.toString(), "-F", apk.toString(), "-A", assets.toString(),
                "--min-sdk-version", ARGS.get("minSdk"), "--target-sdk-version", ARGS.get("targetSdk")));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        // Added only when at least one package remains; names are colon-joined, e.g. a.b:c.d.
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        // Saves the full command so a failed run can be repeated by hand; the failure message
        // points to this file.
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Files.write(target.resolve("r-packages.txt"), packages, StandardCharsets.UTF_8);
        // stderr is merged into stdout and read to the end before waitFor, so aapt cannot stall on
        // a full pipe.
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = process.waitFor();
        if (!output.isBlank()) {
            System.out.print(output);
        }
        if (rc != 0) {
            throw new IllegalStateException("aapt failed (exit " + rc + "); command in " + target.resolve("aapt-command.txt"));
        }
        System.out.println("AndroidPrep: aapt wrote R for " + appPackage + " and " + packages.size()
                + " library packages; " + resDirs.size() + " res dirs");
    }

    /** The aapt2-built library values that aapt1 rejects. */
    private static void fixLibraryValues(Path res) throws IOException {
        // Only the top-level values* directories are scanned, e.g. values, values-v21 or
        // values-night.
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res, "values*")) {
            for (Path dir : dirs) {
                try (DirectoryStream<Path> xmls = Files.newDirectoryStream(dir, "*.xml")) {
                    for (Path xml : xmls) {
                        String text = read(xml);
                        // Example: an id tag for a, self-closed or with an empty close tag,
                        // becomes an item of type id named a.
                        String fixed = ID_TAG.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
                        // In each attr start tag whose name starts with android:, every format
                        // attribute is removed. quoteReplacement keeps $ or backslashes in the tag
                        // from being read as group references.
                        Matcher m = ANDROID_ATTR.matcher(fixed);
                        StringBuilder sb = new StringBuilder();
                        while (m.find()) {
                            m.appendReplacement(sb, Matcher.quoteReplacement(FORMAT.matcher(m.group()).replaceAll("")));
                        }
                        m.appendTail(sb);
                        // Example: a dimen w with body 50%p becomes an item of type dimen, format
                        // fraction, named w, with body 50%p.
                        fixed = FRACTION_DIMEN.matcher(sb.toString())
                                .replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                        // A file is written only when some rule changed it.
                        if (!fixed.equals(text)) {
                            Files.writeString(xml, fixed);
                        }
                    }
                }
            }
        }
    }

    private static String packageOf(Path manifest) throws IOException {
        // Takes the package attribute of the first manifest start tag; if there is none,
        // IllegalStateException names the file.
        Matcher m = PACKAGE.matcher(read(manifest));
        if (!m.find()) {
            throw new IllegalStateException("no package in " + manifest);
        }
        return m.group(1);
    }

    // ---- 4. Robolectric ----

    private static void writeTestConfig(Path base, Path target) throws IOException {
        // Placed in the test class output. It names the apk and merged-assets dir that runAapt
        // produced, so it must be written after that step. The resources entry points at the app's
        // own res dir.
        Path file = path("testClasses").resolve("com/android/tools/test_config.properties");
        Files.createDirectories(file.getParent());
        String text = "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + path("apk") + "\n"
                + "android_custom_package=" + packageOf(base.resolve("src/main/AndroidManifest.xml")) + "\n"
                + "android_merged_resources=" + base.resolve("src/main/res") + "\n"
                + "android_merged_assets=" + target.resolve("merged-assets") + "\n";
        Files.writeString(file, text);
    }

    // ---- files ----

    private static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    /** Copies the files that are not in {@code to} yet (the app's assets come first and win). */
    private static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path dest = to.resolve(from.relativize(f).toString());
                if (Files.exists(dest)) {
                    continue;
                }
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest);
            }
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse order lists a directory's children before the directory itself (d/a/f, then
            // d/a, then d), so each directory is empty when it is deleted.
            for (Path p : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) {
                Files.delete(p);
            }
        }
    }
}
