// Runs in the 'initialize' phase (gmavenplus execute, dependency resolution = test).
// 1. unpacks every <type>aar</type> artifact to target/aar/<g>__<a>__<v>/
// 2. re-points the Maven artifact at classes.jar and marks it addedToClasspath, so kotlinc, javac
//    and surefire see the AAR classes (Maven resolves deps once per project per build, so later
//    mojos see the same mutated Artifact objects)
// 3. runs aapt (aapt1, Debian) over app res + all AAR res -> resources.ap_, R.java for every
//    library package (the app package's R.java is deleted: the app ships its own)
// 4. writes com/android/tools/test_config.properties for Robolectric
//    (and, before aapt, builds assets/world.sqlite from src/main/sql/world.sql)
// 5. copies src/main/java to target/app-src, less the files on build/excluded-sources.txt (the one
//    exclusion list: first-commit files that don't compile yet), and compiles that copy instead
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def base = project.basedir
def tgt = new File(project.build.directory)
def aarRoot = new File(tgt, 'aar')
def handler = new DefaultArtifactHandler('aar')
handler.extension = 'aar'; handler.language = 'java'; handler.addedToClasspath = true

def unzip = { File zip, File dest ->
    def zf = new ZipFile(zip)
    try {
        zf.entries().each { e ->
            def f = new File(dest, e.name)
            if (e.directory) f.mkdirs() else { f.parentFile.mkdirs(); f.withOutputStream { os -> os << zf.getInputStream(e) } }
        }
    } finally { zf.close() }
}

// aapt1 (Debian, Android 10) cannot read some modern AAR resource syntax: rewrite a copy of res/
//  - <id name="x"/>                      -> <item type="id" name="x"/>
//  - android:NAME attrs unknown to the API 29 framework-res (e.g. android:lStar, API 31) are dropped
def fwAttrs = new HashSet<String>()
def dump = new ProcessBuilder(project.properties['aapt.exe'] ?: 'aapt', 'dump', 'resources', project.properties['android.framework.res']).start()
dump.inputStream.eachLine { l -> def mm = (l =~ /spec resource 0x0101[0-9a-f]{4} android:attr\/(\w+)/); if (mm.find()) fwAttrs << mm.group(1) }
dump.waitFor()
def dropped = new TreeSet<String>()
def sanitizeRes = { File src, File dst ->
    if (!src.isDirectory()) return src
    def stamp = new File(dst, '.done')
    if (stamp.exists()) return dst
    dst.deleteDir(); dst.mkdirs()
    src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = src.toPath().relativize(f.toPath()).toString()
        def out = new File(dst, rel); out.parentFile.mkdirs()
        if (rel.endsWith('.xml')) {
            def t = f.getText('UTF-8')
            t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<attr name="android:(\w+)"\s*\/>/) { all, n -> fwAttrs.contains(n) ? all : { dropped << n; '' }() }
            t = t.replaceAll(/(?s)<item name="android:(\w+)"[^>]*>.*?<\/item>/) { all, n -> fwAttrs.contains(n) ? all : { dropped << n; '' }() }
            t = t.replaceAll(/\sandroid:(\w+)="[^"]*"/) { all, n -> fwAttrs.contains(n) ? all : { dropped << n; '' }() }
            out.setText(t, 'UTF-8')
        } else out.bytes = f.bytes
    }
    stamp.text = ''
    dst
}
def libs = []
def extraJars = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}__${a.artifactId}__${a.version}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists()) { dir.deleteDir(); unzip(a.file, dir); stamp.text = a.file.path }
    def cj = new File(dir, 'classes.jar')
    a.file = cj.exists() ? cj : dir
    a.artifactHandler = handler
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { jar ->
        def extraArt = new org.apache.maven.artifact.DefaultArtifact(a.groupId, a.artifactId + '__libs__' + jar.name, a.version, a.scope, 'jar', null, handler)
        extraArt.file = jar
        extraJars << extraArt
    }
    def man = new File(dir, 'AndroidManifest.xml')
    def m = man.exists() ? (man.text =~ /package="([^"]+)"/) : null
    def res = sanitizeRes(new File(dir, 'res'), new File(dir, 'res-aapt1'))
    libs << [art: a, pkg: (m != null && m.find()) ? m.group(1) : null, res: (res.isDirectory() && res.list().findAll { it != '.done' }) ? res : null]
}
// add to the *resolved* set: Maven re-filters getArtifacts() from it before each mojo
if (extraJars) project.setResolvedArtifacts(new LinkedHashSet(project.@resolvedArtifacts) + extraJars)
log.info("AAR libs/*.jar added: ${extraJars*.artifactId}")
if (dropped) log.warn("aapt1: dropped android attrs unknown to framework-res: ${dropped}")
log.info("AARs on classpath: ${libs.size()}, with res/: ${libs.count { it.res }}")

// --- aapt ---
def rDir = new File(tgt, 'generated-sources/aapt-r')
def apk = new File(tgt, 'aapt/resources.ap_')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appPkg = (manifest.text =~ /package="([^"]+)"/)[0][1]
rDir.deleteDir(); rDir.mkdirs(); apk.parentFile.mkdirs()
def cmd = [project.properties['aapt.exe'] ?: 'aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', project.properties['android.framework.res'], '-J', rDir.path, '-F', apk.path,
           '-S', new File(base, 'src/main/res').path]
libs.findAll { it.res }.each { cmd += ['-S', it.res.path] }
// the game catalogue asset: src/main/sql/world.sql run into assets/world.sqlite
def worldSql = new File(base, 'src/main/sql/world.sql')
def assets = new File(tgt, 'generated-assets')
def worldDb = new File(assets, 'world.sqlite')
if (!worldDb.exists() || worldDb.lastModified() < worldSql.lastModified()) {
    assets.mkdirs(); worldDb.delete()
    // built aside and moved in only once committed, so a failed or interrupted build leaves no stale file
    def partDb = new File(tgt, 'world.sqlite.part'); partDb.delete()
    def conn = new org.sqlite.JDBC().connect('jdbc:sqlite:' + partDb.path, new Properties())
    try {
        conn.autoCommit = false
        def st = conn.createStatement()
        def stmt = new StringBuilder()
        worldSql.eachLine('UTF-8') { line ->
            if (!stmt && line.startsWith('--')) return
            stmt.append(line).append('\n')
            if (line.endsWith(';') && stmt.count("'") % 2 == 0) { st.executeUpdate(stmt.toString()); stmt.setLength(0) }
        }
        conn.commit()
    } finally { conn.close() }
    java.nio.file.Files.move(partDb.toPath(), worldDb.toPath())
}
cmd += ['-A', assets.path]
def extra = libs.collect { it.pkg }.findAll { it && it != appPkg }.unique()
if (extra) cmd += ['--extra-packages', extra.join(':')]
new File(tgt, 'aapt/command.txt').text = cmd.join('\n')
def p = new ProcessBuilder(cmd as String[]).redirectErrorStream(true).start()
def out = p.inputStream.text
if (p.waitFor() != 0) { log.error(out); throw new RuntimeException('aapt failed: ' + cmd.take(3).join(' ')) }
if (out.trim()) log.info(out.readLines().take(20).join('\n'))
new File(rDir, appPkg.replace('.', '/') + '/R.java').delete()   // the app ships its own R.java
project.addCompileSourceRoot(rDir.path)

// --- sources, less the exclusion list ---
def javaSrc = new File(base, 'src/main/java')
def appSrc = new File(tgt, 'app-src')
def excluded = new File(base, 'build/excluded-sources.txt').readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
appSrc.deleteDir()
javaSrc.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = javaSrc.toPath().relativize(f.toPath()).toString()
    if (excluded.contains(rel)) return
    def copy = new File(appSrc, rel); copy.parentFile.mkdirs(); copy.bytes = f.bytes
}
project.compileSourceRoots.remove(javaSrc.path)
project.addCompileSourceRoot(appSrc.path)
log.info("sources excluded from the build: ${excluded.size()}")
project.addTestCompileSourceRoot(new File(base, 'src/test/kotlin').path)

// --- Robolectric: where the binary resources, manifest and assets are ---
def cfg = new File(tgt, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_resource_apk=${apk.absolutePath}
android_merged_manifest=${manifest.absolutePath}
android_custom_package=${appPkg}
"""
