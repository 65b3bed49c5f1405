-- The app's database. The build writes it to assets/sunflower.sqlite, which HomeActivity copies on
-- first start; DatabaseHelper.onCreate creates nothing.
PRAGMA user_version = 1;

CREATE TABLE Profile (ProfileId INTEGER PRIMARY KEY AUTOINCREMENT, Gender INTEGER, Relation INTEGER, age INTEGER, ModifiedDate TEXT);
CREATE TABLE Alarm (Id INTEGER PRIMARY KEY AUTOINCREMENT, AlarmType INTEGER, AlarmTime TEXT, Title TEXT, Detail TEXT, StartDate TEXT, EndDate TEXT, Ahead INTEGER);
CREATE TABLE Hospital (Id INTEGER PRIMARY KEY, Name TEXT, Latitude REAL, Longitude REAL, Location TEXT, Province TEXT, City TEXT, Phone TEXT, Introduction TEXT, Md5 TEXT, Guid TEXT);
CREATE TABLE Knowledge (Id INTEGER PRIMARY KEY, Type INTEGER, Title TEXT, AgreeCount INTEGER DEFAULT 0, Content TEXT, Guid TEXT, IsAgree INTEGER DEFAULT 0, IsFav INTEGER DEFAULT 0, IsRead INTEGER DEFAULT 0, Excerpt TEXT, GlobalId TEXT, Md5 TEXT, EditDate TEXT);
CREATE TABLE Setting (Id TEXT PRIMARY KEY, Value INTEGER);
CREATE TABLE Feedback (No INTEGER, Question TEXT, Options TEXT);
CREATE TABLE Medicine (Id INTEGER PRIMARY KEY AUTOINCREMENT, MedicineName TEXT, FileName TEXT);
CREATE TABLE Assessment (Id INTEGER PRIMARY KEY AUTOINCREMENT, ProfileId INTEGER, scaleId INTEGER, QuestionId INTEGER, AssessmentResult REAL, AssessmentTime INTEGER);
CREATE TABLE Diary (Id INTEGER PRIMARY KEY AUTOINCREMENT, Type INTEGER, Title TEXT, Content TEXT, EditDate INTEGER, Guid1 TEXT, Guid2 TEXT, Guid3 TEXT);
CREATE TABLE Question (Id INTEGER PRIMARY KEY, ScaleId INTEGER, QuestionOrder INTEGER, Type INTEGER, Stem TEXT, Answer0 TEXT, Answer1 TEXT, Answer2 TEXT, Answer3 TEXT, Answer4 TEXT, Answer5 TEXT, Answer6 TEXT, Answer7 TEXT, CorrectAnswer INTEGER, Explain TEXT);
-- seed: alarm
INSERT INTO Medicine (MedicineName, FileName) VALUES ('Methylphenidate', 'medicine_methylphenidate.html');
